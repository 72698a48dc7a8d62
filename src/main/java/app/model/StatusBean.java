package app.model;

/**
 * Holds an active flag and an optional message. The one-argument constructor leaves message null,
 * and message has no getter.
 */
public class StatusBean {

    public boolean active;
    public String message;

    public StatusBean(boolean active){
        this.active = active;
    }

    public StatusBean(boolean active,String message){
        this.active = active;
        this.message = message;
    }

    public boolean isActive() {
        return active;
    }
}
