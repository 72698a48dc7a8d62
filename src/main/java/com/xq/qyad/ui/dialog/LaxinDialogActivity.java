package com.xq.qyad.ui.dialog;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskLXSuccess;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.RequestBodies;
import app.api.RxSubscriber;
import app.launch.JsonUtils;
import app.launch.ToastUtil;

/**
 * Invite reward dialog: shows the reward and claims the task log's award (lx_send_award).
 */
public class LaxinDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_laxin_dialog);
        String logId = getIntent().getStringExtra("logId");
        ((TextView) findViewById(R.id.content)).setText("可领 " + getIntent().getStringExtra("coinValue")
                + " 金币、" + getIntent().getStringExtra("txqValue") + " 提现券");
        findViewById(R.id.claim).setOnClickListener(v -> {
            v.setEnabled(false);
            sendAward(logId);
        });
        findViewById(R.id.close).setOnClickListener(v -> finish());
    }

    private void sendAward(String logId) {
        Map<String, Object> body = new HashMap<>();
        body.put("logid", logId);
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.sendLxAward(RequestBodies.create(JsonUtils.toJson2(body))),
                new RxSubscriber<BaseResultBean<MTaskLXSuccess>>() {
                    @Override
                    public void onSuccess(BaseResultBean<MTaskLXSuccess> r) {
                        if (r.doesSuccess() && r.getData() != null) {
                            ToastUtil.show("获得 " + r.getData().getAmount() + " 金币", Toast.LENGTH_SHORT);
                        } else {
                            ToastUtil.show(r.getMsg(), Toast.LENGTH_SHORT);
                        }
                        finish();
                    }
                });
    }
}
