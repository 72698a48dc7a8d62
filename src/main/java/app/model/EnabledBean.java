package app.model;

/**
 * Wraps one enabled flag; it is set by the constructor and stays publicly writable.
 */
public class EnabledBean {

    public boolean enabled;

    public EnabledBean(boolean enabled){
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
