package app.model;

/**
 * Has the same fields and constructors as EnabledTypedTextBean but no shared supertype, so one
 * cannot be passed where the other is expected. The two-argument constructor leaves text null.
 */
public class EnabledTypedTextDataBean {

    public boolean enabled;
    public int type;
    public String text;

    public EnabledTypedTextDataBean(boolean enabled, int type) {
        this.enabled = enabled;
        this.type = type;
    }

    public EnabledTypedTextDataBean(boolean enabled, int type, String text) {
        this.enabled = enabled;
        this.type = type;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getType() {
        return type;
    }
}
