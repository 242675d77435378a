/*
 * Builds typefaces with the platform Font, FontFamily and CustomFallbackBuilder APIs, which read
 * fonts straight from resources or content URIs instead of through temporary files. The two
 * multi-font methods share the same steps. Each builds a Font per entry with its weight, slant and
 * TTC index, skips any entry that throws IOException, and collects the rest into one FontFamily.
 * That family is wrapped in a Typeface whose default style comes from the BOLD and ITALIC bits.
 * Any other exception, or having no usable font, gives null. The base class's stream and
 * best-match methods throw here instead.
 */
package fontprovider;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

import fontfetch.FontFileResult;
import fontres.FontResources.FontFamilyItems;
import fontres.FontResources.FontItem;

public class ModernFontProvider extends FontProvider {

    @Override
    public Typeface createFromInputStream(Context context, InputStream data) {
        // This is not supported in API 29 or later.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public FontFileResult findBestMatch(FontFileResult[] results, int style) {
        // This is not supported in API 29 or later.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public Typeface createFromFontInfo(Context context, FontFamilyItems info, Resources res,
            int style) {
        try {
            FontFamily.Builder familyBuilder = null;
            // Each entry is loaded from its resource id, and its variation settings are applied
            // exactly as stored.
            for (FontItem item : info.entries) {
                try {
                    Font font = new Font.Builder(res, item.resourceId)
                            .setWeight(item.weight)
                            .setSlant(item.italic ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(item.ttcIndex)
                            .setFontVariationSettings(item.variationSettings)
                            .build();
                    // FontFamily.Builder takes its first font in the constructor, so the first
                    // font that loads seeds the builder and each later one is added to it.
                    if (familyBuilder == null) {
                        familyBuilder = new FontFamily.Builder(font);
                    } else {
                        familyBuilder.addFont(font);
                    }
                } catch (IOException e) {
                    // ignore
                }
            }
            // This is reached when info.entries is empty or every entry threw IOException.
            if (familyBuilder == null) {
                return null;
            }
            FontFamily family = familyBuilder.build();
            // The flags map to weight 700 or 400 and to italic or upright, and the built typeface
            // uses this as its default style within the family. For example, style BOLD alone
            // gives weight 700 upright.
            FontStyle defaultFontStyle = new FontStyle(
                    (style & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD
                            : FontStyle.FONT_WEIGHT_NORMAL,
                    (style & Typeface.ITALIC) != 0 ? FontStyle.FONT_SLANT_ITALIC
                            : FontStyle.FONT_SLANT_UPRIGHT);
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(defaultFontStyle)
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Typeface createFromFontFileInfos(Context context, CancellationSignal signal,
            FontFileResult[] results, int style) {
        ContentResolver resolver = context.getContentResolver();
        try {
            FontFamily.Builder familyBuilder = null;
            for (FontFileResult result : results) {
                // The descriptor is opened read-only and can be cancelled through signal; a
                // cancellation surfaces as a runtime exception that the outer catch turns into
                // null. Try-with-resources closes the descriptor after each iteration.
                try (ParcelFileDescriptor fd = resolver.openFileDescriptor(result.uri, "r", signal)) {
                    // A null descriptor skips only this result, and the loop goes on to the next
                    // URI.
                    if (fd == null) {
                        continue;
                    }
                    Font font = new Font.Builder(fd)
                            .setWeight(result.weight)
                            .setSlant(result.italic ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(result.ttcIndex)
                            .build();
                    if (familyBuilder == null) {
                        familyBuilder = new FontFamily.Builder(font);
                    } else {
                        familyBuilder.addFont(font);
                    }
                } catch (IOException e) {
                    // ignore
                }
            }
            // No URI produced a font.
            if (familyBuilder == null) {
                return null;
            }
            FontFamily family = familyBuilder.build();
            FontStyle defaultFontStyle = new FontStyle(
                    (style & Typeface.BOLD) != 0 ? FontStyle.FONT_WEIGHT_BOLD
                            : FontStyle.FONT_WEIGHT_NORMAL,
                    (style & Typeface.ITALIC) != 0 ? FontStyle.FONT_SLANT_ITALIC
                            : FontStyle.FONT_SLANT_UPRIGHT);
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(defaultFontStyle)
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Typeface createFromResources(Context context, Resources resource, int id,
            String path, int style) {
        try {
            // A single resource becomes a one-font family, and the typeface style is taken from
            // the loaded font itself rather than from the style argument.
            Font font = new Font.Builder(resource, id).build();
            FontFamily family = new FontFamily.Builder(font).build();
            return new Typeface.CustomFallbackBuilder(family).setStyle(font.getStyle()).build();
        } catch (Exception e) {
            return null;
        }
    }
}
