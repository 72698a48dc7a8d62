/*
 * Holds one integer count, set by the constructor and read through getCount.
 */
package app.model;

public class CountBean {

    public int count;

    public CountBean(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
