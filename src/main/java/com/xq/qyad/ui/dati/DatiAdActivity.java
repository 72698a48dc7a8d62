package com.xq.qyad.ui.dati;

import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.ccy.CCYAdActivity;

/**
 * Quiz task: the idiom task's rounds (a reward video, then the task's reward) under its own scene
 * and title.
 */
public class DatiAdActivity extends CCYAdActivity {

    @Override
    protected int scene() {
        // The quiz uses scene 2 in place of the idiom task's 3.
        return 2;
    }

    @Override
    protected int layout() {
        // This layout needs the same view ids as the idiom one.
        return R.layout.activity_dati_ad;
    }
}
