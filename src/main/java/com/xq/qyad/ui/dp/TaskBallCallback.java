/*
 * Handles the task ball reply for VideoKSFragment. On success it stores the ball in taskBall,
 * which switches refreshTaskBall from loading to scrolling, and shows the point view.
 */
package com.xq.qyad.ui.dp;

import android.view.View;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.ui.BaseFragment;

import app.launch.LogUtil;

public class TaskBallCallback extends BaseFragment.FragmentDialogObserver<BaseResultBean<MTaskBall>> {
   final VideoKSFragment hostFragment;

    public TaskBallCallback( VideoKSFragment fragment,boolean showDialog ) {

        // The fragment is passed as the enclosing instance of the inner observer class.
        fragment.super(showDialog);

        hostFragment = fragment;
    }

    @Override
    public void onSuccess( BaseResultBean<MTaskBall> resultBean ) {
        if(resultBean.doesSuccess()){
            LogUtil.log("VideoKSFragment","getTaskFloatBall 成功");
            // Once set, later video starts call pointView.onScroll instead of requesting again.
            hostFragment.taskBall = resultBean.getData();

            hostFragment.pointView.show(3,hostFragment.taskBall);
            hostFragment.pointView.setVisibility(View.VISIBLE);

        }else{
            // taskBall stays null, so the next video start sends the request again.
            LogUtil.log("VideoKSFragment","getTaskFloatBall 失败");

        }
    }

    @Override
    public void onError( Throwable e ) {
        super.onError(e);

        LogUtil.log("VideoKSFragment","getTaskFloatBall 失败");
    }
}
