package app.model;

/**
 * Holds one public text string with no getter, so callers read the field directly.
 */
public class TextBean {

    public String text;

    public TextBean(String text){
        this.text = text;
    }
}
