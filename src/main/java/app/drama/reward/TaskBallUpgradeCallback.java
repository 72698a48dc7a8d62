package app.drama.reward;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskBall;

import app.launch.LogUtil;

/**
 * Handles the upgrade after a video, with the loading dialog, and then opens the reward screen for
 * the given scene.
 */
public class TaskBallUpgradeCallback extends DramaNewsCountView.CallbackObserver<BaseResultBean<MTaskBall>> {
    public final int scene;
    public final DramaNewsCountView outer;

    public TaskBallUpgradeCallback(DramaNewsCountView outer, int scene) {
        outer.super();
        this.outer = outer;
        this.scene = scene;
    }

    @Override

    public void onSuccess(BaseResultBean<MTaskBall> vo) {
        if (vo.doesSuccess()) {
            LogUtil.debug("VewsPointView", "sendTaskFloatBallUpgrade 成功");
            outer.taskBall = vo.getData();
            outer.readNum = vo.getData().getCycle_read_num();
            outer.cycle = vo.getData().getCycle();

            if (outer.listener != null) {
                outer.listener.onUpgradeSuccess(vo.getData());
            }

            // The task state is refreshed before the reward is recorded; showRewardDialog then
            // credits coin and txqNum and resets them.
            outer.refreshCount(false);

            outer.coin = vo.getData().getAmount();
            outer.txqNum = vo.getData().getTxq_num();
            outer.showRewardDialog(scene);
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
