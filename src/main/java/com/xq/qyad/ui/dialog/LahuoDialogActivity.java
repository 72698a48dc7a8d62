package com.xq.qyad.ui.dialog;

import android.content.Intent;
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
 * Open-an-app task: opens the named package, then claims the task log's award (lh_send_award).
 */
public class LahuoDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_lahuo_dialog);
        String logId = getIntent().getStringExtra("logId");
        String packageName = getIntent().getStringExtra("packageName");
        ((TextView) findViewById(R.id.content)).setText("打开应用可得 " + getIntent().getStringExtra("coinValue")
                + " 金币、" + getIntent().getStringExtra("txjValue") + " 提现券");
        findViewById(R.id.open).setOnClickListener(v -> {
            Intent launch = packageName == null ? null : getPackageManager().getLaunchIntentForPackage(packageName);
            if (launch == null) {
                ToastUtil.show("应用未安装", Toast.LENGTH_SHORT);
                return;
            }
            startActivity(launch);
            sendAward(logId);
        });
        findViewById(R.id.close).setOnClickListener(v -> finish());
    }

    private void sendAward(String logId) {
        Map<String, Object> body = new HashMap<>();
        body.put("logid", logId);
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(service.sendLhAward(RequestBodies.create(JsonUtils.toJson2(body))),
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
