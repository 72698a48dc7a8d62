/*
 * Handles the server reply to the award request sent by DramaNewsCountView.sendNewsCountToServer
 * when a ring completes. On success it bounces the credit and adds it to RuntimeData, as
 * withdrawable for credit_type 2 and as coins otherwise. It then copies the new task state into
 * the view, notifies the listener, counts one more awarded ring and refreshes without restarting
 * the countdown. Failures are only logged.
 */
package app.drama.reward;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskBall;

import app.launch.LogUtil;
import app.launch.RuntimeData;

public class NewsCountCallback extends DramaNewsCountView.CallbackObserver<BaseResultBean<MTaskBall>> {
    public final DramaNewsCountView countView;

    public NewsCountCallback(DramaNewsCountView countView, boolean showLoading) {
        // The qualified super call binds the inner CallbackObserver to this view. showLoading
        // decides whether the loading dialog appears.
        countView.super(showLoading);
        this.countView = countView;
    }

    @Override
    public void onSuccess(BaseResultBean<MTaskBall> vo) {
        if (vo.doesSuccess()) {
            LogUtil.debug("VewsPointView", "sendNewsCountToServer 成功");

            countView.showCreditAnimation(vo.getData().getCredit_type(), vo.getData().getCredit());
            if (vo.getData().getCredit_type() == 2) {
                RuntimeData.getInstance().addWithdrawable(vo.getData().getCredit());
            } else {
                RuntimeData.getInstance().addCoins(vo.getData().getCredit());
            }

            countView.taskBall = vo.getData();
            countView.readNum = vo.getData().getCycle_read_num();
            countView.cycle = vo.getData().getCycle();

            if (countView.listener != null) {
                countView.listener.onTaskUpdated(vo.getData());
            }

            // The incremented clickCount feeds the cycleLimit check in onTaskTap.
            countView.clickCount += 1;
            countView.refreshCount(false);
        } else {
            LogUtil.debug("VewsPointView", "sendNewsCountToServer 失败");
        }
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        LogUtil.debug("VewsPointView", "sendNewsCountToServer 失败");
    }
}
