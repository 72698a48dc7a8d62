// Stand-in for PagerBottomTabStrip (me.majiajie): told when a tab is selected or tapped again.
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {

    // A different tab became selected; old is the one selected before.
    void onSelected(int index, int old);

    // The selected tab was selected again.
    void onRepeat(int index);
}
