package app.model;

/**
 * Holds one integer type, set by the constructor and read through getType.
 */
public class TypeBean {

    public int type;

    public TypeBean(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
