package com.xq.qyad.bean.tx;

import com.xq.qyad.bean.BaseResponse;
import java.util.List;

/**
 * One page of withdrawal records.
 */
public class MTxRecordList extends BaseResponse {
    /**
     * data stays null if unset. In each item, addtime and amount are kept as text and status as an
     * int code.
     */
    private List<MTxItem> data;

    public List<MTxItem> getData() {
        return data;
    }

    /**
     * One withdrawal: when, how much and its state.
     */
    public static class MTxItem {
        private String addtime;
        private String amount;
        private int status;

        public String getAddtime() {
            return addtime;
        }

        public String getAmount() {
            return amount;
        }

        public int getStatus() {
            return status;
        }
    }
}
