/*
 * Checks the drawable helpers under Robolectric. DrawableDecoder should wrap a plain bitmap
 * drawable in a resource whose size comes from its pixels and should return null for no drawable.
 * DrawableResourceWrapper should report a GIF drawable's own size and leave it unusable after
 * recycle. ResourceDrawableLoader should load a drawable resource both with and without a theme.
 */
package app.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.brinedor.idcardswallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class DrawableTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void decoderWrapsAPlainDrawable() throws Exception {
        // This bitmap is 10 pixels by 5 pixels in ARGB_8888, which takes 4 bytes per pixel.
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), Bitmap.createBitmap(10, 5, Bitmap.Config.ARGB_8888));
        Resource resource = new DrawableDecoder().decode(drawable, 0, 0, null);
        // 10 * 5 * 4 = 200 bytes, so the reported size is the pixel memory of the bitmap.
        assertEquals(200, resource.getSize());
        assertEquals(BitmapDrawable.class, resource.getResourceClass());
        // The resource hands out a different drawable object from the one that was passed in.
        assertNotSame(drawable, resource.get());
        ((DrawableResourceWrapper) resource).initialize();
        // Initializing and recycling a wrapped plain drawable must complete without throwing.
        resource.recycle();
        // A null drawable decodes to no resource instead of throwing.
        assertNull(new DrawableDecoder().decode(null, 0, 0, null));
    }

    @Test
    public void gifIsSizedFromItsDataAndStoppedOnRecycle() {
        // A tiny GIF held in memory; these same bytes feed both the header parser and the decoder.
        byte[] gif = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, (byte) 0xff, (byte) 0xff, (byte) 0xff, 0, 0, 0,
                '!', (byte) 0xf9, 4, 1, 0, 0, 0, 0, ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 'D', 1, 0, ';'};
        // 1 << 20 gives the bitmap pool a budget of 1,048,576 bytes for the bitmaps that the
        // decoder asks for.
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new LruBitmapPool(1 << 20)),
                new GifHeaderParser().setData(gif).parseHeader(), ByteBuffer.wrap(gif));
        GifDrawable drawable = new GifDrawable(context, decoder, UnitTransformation.get(), 1, 1,
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        DrawableResourceWrapper resource = new DrawableResourceWrapper(drawable);
        resource.initialize();
        assertEquals(drawable.getSize(), resource.getSize());
        // The reported size is larger than the encoded GIF, so it is not simply the byte count of
        // the data.
        assertTrue(resource.getSize() > gif.length);
        assertEquals(GifDrawable.class, resource.getResourceClass());
        resource.recycle();
        // Once recycled, the GIF drawable can no longer be started, and start throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, drawable::start);
    }

    @Test
    public void loaderGetsADrawableWithAndWithoutATheme() {
        // The theme may be null; a drawable must still come back both without a theme and with the
        // context's own theme.
        assertNotNull(ResourceDrawableLoader.getDrawable(context, context, R.drawable.category_blue, null));
        assertNotNull(ResourceDrawableLoader.getDrawable(context, context, R.drawable.category_red, context.getTheme()));
    }
}
