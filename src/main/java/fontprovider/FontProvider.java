/*
 * Turns font data into Typeface objects and picks the font closest to a requested style.
 * createFromInputStream and createFromResources follow the same steps: copy the bytes to a
 * temporary file, load the typeface from that file's path, then delete the file, returning null if
 * any step fails. findBestMatch scores candidates by weight and slant. typefaceCache is a public
 * ConcurrentHashMap of font family items keyed by long. ModernFontProvider overrides every method
 * here with platform-builder versions.
 */
package fontprovider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import fontfetch.FontFileResult;
import fontres.FontResources.FontFamilyItems;

/**
 * The abstraction of the font provider.
 *
 * Different implementation will be used depends on the platform version.
 */
public class FontProvider {
    @SuppressLint("BanConcurrentHashMap")
    public ConcurrentHashMap<Long, FontFamilyItems> typefaceCache = new ConcurrentHashMap<>();

    /**
     * Each candidate scores twice its weight distance from the target plus one if its slant
     * differs, and the lowest score wins, so weight outweighs slant because any weight gap costs
     * at least 2. For BOLD|ITALIC the target is 700 italic: a 700 upright font scores 1 and beats
     * a 600 italic font at 200. A tie keeps the earlier font, and an empty array returns null.
     */
    public FontFileResult findBestMatch(FontFileResult[] results, int style) {
        int targetWeight = (style & Typeface.BOLD) == 0 ? 400 : 700;
        boolean targetItalic = (style & Typeface.ITALIC) != 0;

        int bestScore = Integer.MAX_VALUE;
        FontFileResult bestFont = null;
        for (FontFileResult font : results) {
            int score = Math.abs(font.weight - targetWeight) * 2
                    + (targetItalic == font.italic ? 0 : 1);
            if (bestFont == null || bestScore > score) {
                bestFont = font;
                bestScore = score;
            }
        }
        return bestFont;
    }

    public Typeface createFromInputStream(Context context, InputStream data) {
        // If no temporary file can be made, the method returns null before reading the stream.
        File output = FontFileHelper.createTempFile(context);
        if (output == null) {
            return null;
        }
        try {
            if (!FontFileHelper.copyStreamToFile(output, data)) {
                return null;
            }
            return Typeface.createFromFile(output.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            // The temporary file is removed in every case.
            output.delete();
        }
    }

    public Typeface createFromFontInfo(Context context, FontFamilyItems info, Resources res,
            int style) {
        throw null;
    }

    public Typeface createFromFontFileInfos(Context context, CancellationSignal signal,
            FontFileResult[] results, int style) {
        throw null;
    }

    public Typeface createFromResources(
            Context context, Resources resource, int id, String path, int style) {
        File output = FontFileHelper.createTempFile(context);
        if (output == null) {
            return null;
        }
        try {
            // The bytes come from the resource id rather than a stream. The path and style
            // arguments do not affect the result.
            if (!FontFileHelper.copyResourceToFile(output, resource, id)) {
                return null;
            }
            return Typeface.createFromFile(output.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            output.delete();
        }
    }
}
