// Stand-in for the voice-read ad SDK (com.meltara.speech.voicereadsdk): hands an advert's reward out once, to the ad's listener and the page.
package com.meltara.speech.voicereadsdk.flow;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.entrance.SimpleVoiceAdListener;
import com.meltara.speech.voicereadsdk.livecheck.LiveRewardCallback;

import java.util.UUID;

public class RewardFlow {

    private final SimpleVoiceAdListener adListener;
    private boolean started;

    public RewardFlow(SimpleVoiceAdListener adListener) {
        this.adListener = adListener;
    }

    // False once the reward has been handed out.
    public boolean canStart() {
        return !started;
    }

    public void start(int type, RewardListener listener) {
        if (started || listener == null) {
            return;
        }
        started = true;
        listener.deliver();
    }

    public class RewardListener {
        private final LiveRewardCallback callback;
        private final AdReward reward;

        public RewardListener(LiveRewardCallback callback, AdReward reward) {
            this.callback = callback;
            this.reward = reward;
        }

        void deliver() {
            if (reward == null) {
                callback.onRewardFailed();
                return;
            }
            if (adListener != null) {
                adListener.onRewardVerify(UUID.randomUUID().toString(), reward.tagId, reward.amount);
            }
            callback.onRewardArrived(reward);
        }
    }
}
