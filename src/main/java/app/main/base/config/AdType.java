package app.main.base.config;

/** Ad content type the app is configured for. */
public enum AdType {
    /**
     * These codes are what AdConfig.adType holds.
     */
    VIDEO(1),
    NEWS(2);

    private final int type;

    AdType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
