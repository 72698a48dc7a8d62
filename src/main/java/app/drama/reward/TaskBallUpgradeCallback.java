/*
 * Handles the reply to the upgrade request sent by sendTaskFloatBallUpgrade. On success it copies
 * the new task state into the view, tells the listener and refreshes the counter without starting
 * the ring. It then stores the reply's amount and txq_num as the pending reward and calls
 * showRewardDialog with the scene, which opens the reward screen and clears them. Errors pass
 * through CallbackObserver, which dismisses the loading dialog, and are logged.
 */
package app.drama.reward;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskBall;

import app.launch.LogUtil;

public class TaskBallUpgradeCallback extends DramaNewsCountView.CallbackObserver<BaseResultBean<MTaskBall>> {
    public final int scene;
    public final DramaNewsCountView countView;

    public TaskBallUpgradeCallback(DramaNewsCountView countView, int scene) {
        countView.super();
        this.countView = countView;
        this.scene = scene;
    }

    @Override

    public void onSuccess(BaseResultBean<MTaskBall> vo) {
        if (vo.doesSuccess()) {
            LogUtil.debug("VewsPointView", "sendTaskFloatBallUpgrade 成功");
            countView.taskBall = vo.getData();
            countView.readNum = vo.getData().getCycle_read_num();
            countView.cycle = vo.getData().getCycle();

            if (countView.listener != null) {
                countView.listener.onUpgradeSuccess(vo.getData());
            }

            countView.refreshCount(false);

            // Stored after refreshCount and just before showRewardDialog. An amount of -1 would
            // make showRewardDialog skip.
            countView.coin = vo.getData().getAmount();
            countView.txqNum = vo.getData().getTxq_num();
            countView.showRewardDialog(scene);
        } else {
            LogUtil.debug("VewsPointView", "sendTaskFloatBallUpgrade 失败");
        }
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        LogUtil.debug("VewsPointView", "sendTaskFloatBallUpgrade 失败");
    }
}
