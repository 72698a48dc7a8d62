package app.common;

/** Ad/content channel the app is configured for. */
public enum AdPlatform {
    /**
     * getType returns these codes, which start at 1, not the ordinal().
     */
    PANGOLIN(1),
    KUAISHOU(2),
    NEWS(3);

    private final int type;

    AdPlatform(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
