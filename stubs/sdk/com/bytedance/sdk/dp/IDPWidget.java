// Stand-in for the drama/feed content SDK's widget (com.bytedance.sdk.dp.IDPWidget).
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    void destroy();

    /** Drama player only: moves to the episode (1-based). */
    void setCurrentDramaIndex(int index);

    /** Drama player only: the episode shown (1-based). */
    int getCurrentDramaIndex();
}
