/*
 * Loads the user centre once on creation and shows the coin total and its money value.
 * showMyCenter is the only display hook, so a subclass can reuse the same request and layout while
 * showing a different field.
 */
package com.xq.qyad.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.MMyCenter;
import com.xq.qyad.ui.BaseActivity;

import app.api.ApiClient;
import app.api.ApiService;

/**
 * My coins: the user's coin total and its money value, read from MyCenter.
 */
public class CoinMyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_my);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        // The request body is an empty BaseBean, and the reply arrives through MyCenterCallback.
        ApiClient.getInstance().subscribe(service.getMyCenter(getRequestBody(new BaseBean())), new MyCenterCallback());
    }

    /**
     * Called only with non-null data from a successful reply.
     */
    protected void showMyCenter(MMyCenter data) {
        ((TextView) findViewById(R.id.value)).setText(data.getCredits() + " 金币");
        ((TextView) findViewById(R.id.money)).setText("约 " + data.getMoney() + " 元");
    }

    private class MyCenterCallback extends ActivityDialogObserver<BaseResultBean<MMyCenter>> {
        @Override
        public void onSuccess(BaseResultBean<MMyCenter> r) {
            // A failed reply, or one with no data, leaves the views as the layout set them.
            if (r.doesSuccess() && r.getData() != null) {
                showMyCenter(r.getData());
            }
        }
    }
}
