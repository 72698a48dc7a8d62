/*
 * Base for task dialogs that claim a task log's award. Subclasses call sendAward with the log id,
 * and the request goes out through awardCall, which a subclass may override to pick another
 * endpoint. The shared callback toasts the result and then finishes the dialog.
 */
package com.xq.qyad.ui.dialog;

import android.widget.Toast;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskLXSuccess;
import com.xq.qyad.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import app.api.ApiService;
import app.launch.ToastUtil;
import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * Base of the task dialogs that claim a task log's award: a toast shows the coins (or the
 * refusal), then the dialog closes.
 */
public class TaskAwardDialogActivity extends BaseActivity {

    protected void sendAward(String logId) {
        // The request key is "logid". A null logId is still put into the map as is.
        Map<String, Object> body = new HashMap<>();
        body.put("logid", logId);
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        // awardCall is resolved here, so an override only changes the endpoint; the body and
        // callback stay the same.
        ApiClient.getInstance().subscribe(awardCall(service, getRequestBody(body)), new AwardCallback());
    }

    /** The invite award (lx_send_award). */
    protected Observable<BaseResultBean<MTaskLXSuccess>> awardCall(ApiService service, RequestBody body) {
        return service.sendLxAward(body);
    }

    private class AwardCallback extends ActivityDialogObserver<BaseResultBean<MTaskLXSuccess>> {
        @Override
        public void onSuccess(BaseResultBean<MTaskLXSuccess> r) {
            // A success flag with no data is handled like a failure and shows the server message.
            if (r.doesSuccess() && r.getData() != null) {
                ToastUtil.show("获得 " + r.getData().getAmount() + " 金币", Toast.LENGTH_SHORT);
            } else {
                ToastUtil.show(r.getMsg(), Toast.LENGTH_SHORT);
            }
            // The dialog closes after either branch once a reply is delivered.
            finish();
        }
    }
}
