/*
 * Carries one shown ad's report data: eCPM text and ad type set by the constructor, platform code
 * and ad id set afterwards, as RewardVideoManager.toAdEvent does.
 */
package ad.bean;

/** One shown ad: ecpm, ad type, platform code and ad id. */
public class AdEvent {
    /**
     * Decimal text that may be empty or null when the SDK gave no usable eCPM.
     */
    private String ecpm;
    private int adType;
    private int platform;
    private String adId;

    public AdEvent(String ecpm, int adType) {
        this.ecpm = ecpm;
        this.adType = adType;
    }

    public String getEcpm() {
        return ecpm;
    }

    public int getAdType() {
        return adType;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }
}
