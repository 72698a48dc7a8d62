package com.xq.qyad.bean.fastapp;

/**
 * Request body logging the opening of a quick app.
 */
public class CFastAppCreate {
    private int id;

    /**
     * id of the quick app that was opened.
     */
    public CFastAppCreate(int id) {
        this.id = id;
    }
}
