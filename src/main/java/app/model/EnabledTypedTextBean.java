package app.model;

/**
 * Carries an enabled flag, an integer type and optional text. The two-argument constructor leaves
 * text null, so anyone reading getText must handle null. All three fields are public and can
 * change after construction.
 */
public class EnabledTypedTextBean {

    public boolean enabled;
    public int type;
    public String text;

    public EnabledTypedTextBean(boolean enabled, int type) {
        this.enabled = enabled;
        this.type = type;
    }

    public EnabledTypedTextBean(boolean enabled, int type, String text) {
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
