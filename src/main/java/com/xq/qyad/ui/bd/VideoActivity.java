package com.xq.qyad.ui.bd;

import android.os.Bundle;

import com.xq.qyad.ui.BaseAdActivity;
import com.xq.qyad.ui.zixun.FragmentZixunVideo;

/**
 * Video page on its own screen: hosts the video tab's fragment.
 */
public class VideoActivity extends BaseAdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation. After a recreate the manager restores the fragment, and
        // replacing it would drop the restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new FragmentZixunVideo()).commit();
        }
    }
}
