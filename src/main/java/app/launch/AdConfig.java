package app.launch;

import app.common.AdPlatform;
import app.main.base.config.AdType;

/**
 * App configuration, read once from system properties:
 * app.shell (drama/step/news, default drama), app.channel (pangolin/kuaishou/news, default
 * pangolin), app.adType (video/news, default video).
 */
public class AdConfig {

    /** Shell name from app.shell. */
    private static final String shell = System.getProperty("app.shell", "drama").trim().toLowerCase();

    /** Drama shell (MainDramaActivity). */
    public static final boolean dramaMode = "drama".equals(shell);

    /** News shell (MainActivity). */
    public static final boolean attrIdsLowerA = "news".equals(shell);

    /** Task and withdrawal pages are hosted by MainActivity (news shell) rather than MainStepActivity. */
    public static final boolean useMainActivity = attrIdsLowerA;

    /** Bottom tab palette of the drama shell. */
    public static final boolean useBottomColors = dramaMode;

    /** Ads are loaded and shown. */
    public static final boolean adEnabled = true;

    /** Channel: an AdPlatform type, from app.channel. */
    public static final int channel = channelOf(System.getProperty("app.channel", "pangolin"));

    /** Ad type: an AdType type, from app.adType. */
    public static final int adType = "news".equals(System.getProperty("app.adType", "video").trim().toLowerCase())
            ? AdType.NEWS.getType() : AdType.VIDEO.getType();

    /** Kuaishou scene ids: drama content, video channel, content page. */
    public static final long KS_VIDEO_DRAMA_ID = 10001L;
    public static final long KS_VIDEO_CHANNEL_ID = 10002L;
    public static final long KS_CONTENT_POS_ID = 10003L;

    /**
     * Matching is case-insensitive after trimming. An unknown or empty name falls back to
     * PANGOLIN. All these values are read once, when the class loads, so later changes to the
     * properties have no effect.
     */
    private static int channelOf(String name) {
        switch (name.trim().toLowerCase()) {
            case "kuaishou":
                return AdPlatform.KUAISHOU.getType();
            case "news":
                return AdPlatform.NEWS.getType();
            default:
                return AdPlatform.PANGOLIN.getType();
        }
    }
}
