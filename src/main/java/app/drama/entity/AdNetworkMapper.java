package app.drama.entity;

/** Maps a TopOn network firm id to the app's platform code. */
public class AdNetworkMapper {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    private static final AdNetworkMapper INSTANCE = new AdNetworkMapper();

    public static AdNetworkMapper getInstance() {
        return INSTANCE;
    }

    /** 8 GDT -> 4, 15 Pangle -> 3, 22 Baidu -> 9, 28 Kuaishou -> 6, other -> 10. */
    public int toPlatformCode(int networkFirmId) {
        // Any id not listed here maps to 10.
        switch (networkFirmId) {
            case 8:
                return 4;
            case 15:
                return 3;
            case 22:
                return 9;
            case 28:
                return 6;
            default:
                return 10;
        }
    }
}
