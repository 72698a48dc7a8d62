package app.model;

/**
 * Carries share data. The id, title and url come from the constructor, while extra starts null and
 * is filled only through setExtra. All fields are public, so they can also be changed directly.
 */
public class ShareInfo {

    public String title;
    public String extra;
    public int id;
    public String url;

    public ShareInfo(int id,String title,String url){
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getExtra() {
        return extra;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
