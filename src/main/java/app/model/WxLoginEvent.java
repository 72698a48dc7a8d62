/*
 * Carries a WeChat user's profile and ids from the sign-in thread to EventBus subscribers; the
 * fields are set once in the constructor and only read afterwards.
 */
package app.model;

/**
 * Posted when WeChat sign-in returns the user's profile and ids.
 */
public class WxLoginEvent {
    private String nickName;
    private String avatarUrl;
    /**
     * WXEntryActivity passes an empty string here when the profile has no unionid.
     */
    private String unionid;
    private String openid;

    public WxLoginEvent(String nickName, String avatarUrl, String unionid, String openid) {
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
        this.unionid = unionid;
        this.openid = openid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getOpenid() {
        return openid;
    }
}
