package app.model;

/**
 * Holds a count and a flag. The one-argument constructor leaves flag false, and only count has a
 * getter.
 */
public class CountFlagBean {

    public int count;
    public boolean flag;

    public CountFlagBean(int count){
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public CountFlagBean(int count, boolean flag) {
        this.count = count;
        this.flag = flag;
    }
}
