/*
 * Receives the reward record list for DpRecordActivity and pushes it into the activity's records
 * field, its list view and its totals text.
 */
package com.xq.qyad.ui.dp;

import android.view.View;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.video.MVideoRecordData;
import com.xq.qyad.bean.video.MVideoRecordInfo;
import com.xq.qyad.ui.BaseActivity;

import app.launch.LogUtil;

import java.util.ArrayList;

public class RecordCallback extends BaseActivity.ActivityDialogObserver<BaseResultBean<MVideoRecordData>> {
    final DpRecordActivity hostActivity;

    public RecordCallback( DpRecordActivity hostActivity, boolean showProgressDialog ) {
        // The host activity is the enclosing instance required by the inner observer class.
        hostActivity.super(showProgressDialog);

        this.hostActivity = hostActivity;
    }

    @Override
    public void onSuccess( BaseResultBean<MVideoRecordData> resultBean ) {
        if (resultBean.doesSuccess()) {
            LogUtil.log("DpRecordActivity", "getData 成功");
            hostActivity.records = (ArrayList<MVideoRecordInfo>) resultBean.getData().getList();

            // Any successful reply shows the list and hides the placeholder, even when the list is
            // empty.
            hostActivity.binding.recyclerView.setVisibility(View.VISIBLE);
            hostActivity.binding.placeholder.setVisibility(View.INVISIBLE);

            // The adapter is created once, on the first reply; later replies reuse it through
            // setRecords.
            if (hostActivity.adapter == null) {
                hostActivity.adapter = hostActivity.new MyAdapter(hostActivity.records);
                hostActivity.binding.recyclerView.setAdapter(hostActivity.adapter);
            } else {
                hostActivity.adapter.setRecords(hostActivity.records);
            }
            // Called after records is set, because updateTotals reads that field.
            hostActivity.updateTotals();

        } else {
            LogUtil.log("DpRecordActivity", "getData 失败 1 ");
        }
    }

    @Override
    public void onError( Throwable e ) {
        super.onError(e);
        LogUtil.log("DpRecordActivity", "getData 失败 2 ");
    }
}
