/*
 * TabLayout subclass that, on construction, sets the private scrollableTabMinWidth field to 10 by
 * reflection so scrollable tabs can be narrower; any reflection failure is printed and ignored.
 */
package com.xq.qyad.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

class MinSpacingTabLayout(
    context: Context,
    attrs: AttributeSet?
 ) : TabLayout(context, attrs) {

    init {
        applyMinTabWidth()
    }

    private fun applyMinTabWidth() {
        try {
            val field = TabLayout::class.java
                .getDeclaredField("scrollableTabMinWidth")
            field.isAccessible = true
            field.set(this, 10)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
