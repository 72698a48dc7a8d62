/*
 * Reply holding one page of phone-fragment records; the status comes from BaseResponse and the
 * records sit in a nested Data list of items, each with a title, an added date and a fragment
 * count.
 */
package com.xq.qyad.bean;

import java.util.List;

/**
 * One page of the phone-fragment records.
 */
public class MPhoneFragmentListData extends BaseResponse {
    /**
     * Null when the reply carries no data object, so callers check it before reading the list.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Exposes the status field inherited from BaseResponse, where 1 means success.
     */
    public int getStatus() {
        return status;
    }

    /**
     * The records of the page.
     */
    public static class Data {
        private List<MPhoneItem> list;

        public List<MPhoneItem> getList() {
            return list;
        }
    }

    /**
     * One fragment record.
     */
    public static class MPhoneItem {
        private String title;
        private String adddate;
        private int fragment;

        public String getTitle() {
            return title;
        }

        public String getAdddate() {
            return adddate;
        }

        public int getFragment() {
            return fragment;
        }
    }
}
