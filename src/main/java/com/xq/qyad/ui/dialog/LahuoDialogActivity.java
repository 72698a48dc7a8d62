/*
 * Dialog for an open-an-app task. The open button launches the app named by the packageName extra.
 * Only when that launch intent exists does it claim the award of the logId task log through the
 * inherited sendAward, which here uses the open-app endpoint. The content line is built from the
 * coinValue and txjValue extras.
 */
package com.xq.qyad.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.hzrslkj.zlw.R;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskLXSuccess;

import app.api.ApiService;
import app.launch.ToastUtil;
import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * Open-an-app task: opens the named package, then claims the task log's award (lh_send_award).
 */
public class LahuoDialogActivity extends TaskAwardDialogActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_lahuo_dialog);
        String logId = getIntent().getStringExtra("logId");
        String packageName = getIntent().getStringExtra("packageName");
        ((TextView) findViewById(R.id.content)).setText("打开应用可得 " + getIntent().getStringExtra("coinValue")
                + " 金币、" + getIntent().getStringExtra("txjValue") + " 提现券");
        findViewById(R.id.open).setOnClickListener(v -> {
            // A null packageName and an app with no launch entry both give a null intent. Both
            // cases end in the not-installed toast and send no award request.
            Intent launch = packageName == null ? null : getPackageManager().getLaunchIntentForPackage(packageName);
            if (launch == null) {
                ToastUtil.show("应用未安装", Toast.LENGTH_SHORT);
                return;
            }
            startActivity(launch);
            // The award is requested right after starting the other app, without waiting for the
            // user to come back. The toast and the closing are handled by the base class callback.
            sendAward(logId);
        });
        findViewById(R.id.close).setOnClickListener(v -> finish());
    }

    @Override
    protected Observable<BaseResultBean<MTaskLXSuccess>> awardCall(ApiService service, RequestBody body) {
        // Replaces the base class's invite award, so sendAward posts the same logid body to the
        // open-app endpoint.
        return service.sendLhAward(body);
    }
}
