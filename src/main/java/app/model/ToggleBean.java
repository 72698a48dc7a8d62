package app.model;

/**
 * Wraps a checked flag set by the constructor, the same shape as SwitchBean.
 */
public class ToggleBean {

    public boolean checked;

    public ToggleBean(boolean checked){
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
