package fontres;

/** A font family declared in resources. */
public final class FontResources {
    /** The fonts of one family. */
    public static class FontFamilyItems {
        public FontItem[] entries;
    }

    /** One font resource and its style. */
    public static class FontItem {
        public int resourceId;
        public int weight;
        public boolean italic;
        public int ttcIndex;
        public String variationSettings;
    }
}
