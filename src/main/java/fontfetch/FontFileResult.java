package fontfetch;

import android.net.Uri;

/** A font file found by a font fetch: where it is and its style. */
public class FontFileResult {
    public Uri uri;
    public int ttcIndex;
    public int weight;
    public boolean italic;
}
