package app.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

// Shows a view in a popup at the bottom of the given anchor's window (sizes as LayoutParams: -1 match parent, -2 wrap).
class DialogHelper(contentView: View, private val activity: Activity, width: Int, height: Int) {

    /**
     * Focusable, so the popup takes input. Because a background is set, a touch outside it
     * dismisses it.
     */
    private val popup = PopupWindow(contentView, width, height, true).apply {
        // Half-transparent black dims the screen behind the content.
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))
        isOutsideTouchable = true
    }

    fun show(anchor: View) {
        // Skipped while the activity is finishing, so no window is attached to an activity that is
        // going away.
        if (!activity.isFinishing) {
            popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
        }
    }

    fun hide() {
        if (popup.isShowing) {
            popup.dismiss()
        }
    }

    /**
     * Same as hide().
     */
    fun dismiss() {
        hide()
    }
}
