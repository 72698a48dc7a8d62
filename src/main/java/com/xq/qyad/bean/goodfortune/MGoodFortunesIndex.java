package com.xq.qyad.bean.goodfortune;

import java.util.List;

/**
 * The good-fortune claims made today.
 */
public class MGoodFortunesIndex {
    /**
     * Items are untyped, so only the number of claims is usable without a cast.
     */
    private List<Object> list;

    public List<Object> getList() {
        return list;
    }
}
