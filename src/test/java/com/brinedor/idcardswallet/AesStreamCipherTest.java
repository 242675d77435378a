/*
 * Checks that AesStreamCipher.encrypt undoes itself: a second pass with the same key and IV
 * restores the input, while a pass with a different key and IV does not.
 */
package com.brinedor.idcardswallet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class AesStreamCipherTest {
    /**
     * Feeds the bytes through the stream API and collects the output in memory.
     */
    private static byte[] encrypt(String key, String iv, byte[] data) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AesStreamCipher.encrypt(key, iv, new ByteArrayInputStream(data), out);
        return out.toByteArray();
    }

    @Test
    public void encryptingTwiceGivesTheInputBack() throws Exception {
        byte[] picture = new byte[20000];
        Arrays.fill(picture, (byte) 7);
        byte[] stored = encrypt("Zpf6doVkO2bp30D1", "4yCGpfuOTuWUgMm2", picture);
        // Guards against a pass that copies its input unchanged, which would make the round-trip
        // check meaningless.
        assertFalse(Arrays.equals(picture, stored));
        assertArrayEquals(picture, encrypt("Zpf6doVkO2bp30D1", "4yCGpfuOTuWUgMm2", stored));
        // The key and IV differ from the encrypting pair only in their last character.
        assertFalse(Arrays.equals(picture, encrypt("Zpf6doVkO2bp30D2", "4yMXhviAYkXTpWh7", stored)));
    }
}
