package app.model;

/**
 * Same shape as TypeBean: one integer type with a getter.
 */
public class TypeInfo {

    public int type;

    public TypeInfo(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
