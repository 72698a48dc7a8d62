package com.xq.qyad.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.MMyCenter;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.RequestBodies;
import app.api.RxSubscriber;
import app.launch.JsonUtils;

/**
 * My withdrawal vouchers: the user's voucher count, read from MyCenter.
 */
public class TxqMyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txq_my);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(
                service.getMyCenter(RequestBodies.create(JsonUtils.toJson2(new BaseBean()))),
                new RxSubscriber<BaseResultBean<MMyCenter>>() {
                    @Override
                    public void onSuccess(BaseResultBean<MMyCenter> r) {
                        if (!r.doesSuccess() || r.getData() == null) {
                            return;
                        }
                        MMyCenter data = r.getData();
                        ((TextView) findViewById(R.id.value)).setText(data.getTxq_num() + " 张");
                    }
                });
    }
}
