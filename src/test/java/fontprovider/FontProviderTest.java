/*
 * Tests two parts of the font loading. FontProvider.findBestMatch picks one of several font
 * descriptions for a requested Typeface style. The providers also build typefaces from a stream,
 * from font file descriptions and from resources. Native graphics mode is set so that a real
 * TrueType file on the machine can be loaded.
 */
package fontprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;

import fontfetch.FontFileResult;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontProviderTest {
    /** A font that the machine has (Debian's fonts-dejavu-core). */
    private static final File FONT = new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every result points at the same file; only the weight and italic flag differ, and those are
     * what findBestMatch compares.
     */
    private static FontFileResult font(int weight, boolean italic) {
        FontFileResult result = new FontFileResult();
        result.weight = weight;
        result.italic = italic;
        result.uri = Uri.fromFile(FONT);
        return result;
    }

    @Test
    public void findBestMatchPicksByWeightThenItalic() {
        FontFileResult regular = font(400, false), bold = font(700, false), italic = font(400, true), boldItalic = font(700, true);
        FontFileResult[] all = {regular, bold, italic, boldItalic};
        FontProvider provider = new FontProvider();
        assertEquals(regular, provider.findBestMatch(all, Typeface.NORMAL));
        assertEquals(boldItalic, provider.findBestMatch(all, Typeface.BOLD_ITALIC));
        assertEquals(italic, provider.findBestMatch(all, Typeface.ITALIC));
        // With no upright bold available, a BOLD request gets the bold italic font rather than the
        // regular one, so a matching weight outranks a matching slant.
        assertEquals(boldItalic, provider.findBestMatch(new FontFileResult[] {regular, boldItalic}, Typeface.BOLD));
    }

    @Test
    public void typefacesFromAStreamAndFromFontFiles() throws Exception {
        assertNotNull(new FontProvider().createFromInputStream(context, new FileInputStream(FONT)));
        // The cache directory must still be empty after the stream is read, so no temporary font
        // file is left behind.
        assertEquals(0, context.getCacheDir().listFiles().length);
        assertNotNull(new ModernFontProvider().createFromFontFileInfos(context, null, new FontFileResult[] {font(400, false)}, Typeface.NORMAL));
        // Resource id 0 names no font, so null is expected.
        assertNull(new ModernFontProvider().createFromResources(context, context.getResources(), 0, null, Typeface.NORMAL));
    }
}
