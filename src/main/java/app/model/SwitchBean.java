package app.model;

/**
 * Wraps one checked flag given at construction; ToggleBean has the identical shape.
 */
public class SwitchBean {

    public boolean checked;

    public SwitchBean(boolean checked){
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
