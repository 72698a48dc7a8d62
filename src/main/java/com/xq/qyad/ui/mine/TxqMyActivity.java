package com.xq.qyad.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.home.MMyCenter;

/**
 * My withdrawal vouchers: the user's voucher count, on the coin page under its own title.
 */
public class TxqMyActivity extends CoinMyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText("我的提现券");
        // The money line belongs to coins and is hidden on this page.
        findViewById(R.id.money).setVisibility(View.GONE);
    }

    /**
     * Replaces the coin text only; the title set in onCreate stays.
     */
    @Override
    protected void showMyCenter(MMyCenter data) {
        ((TextView) findViewById(R.id.value)).setText(data.getTxq_num() + " 张");
    }
}
