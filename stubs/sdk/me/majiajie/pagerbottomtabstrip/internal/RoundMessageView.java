// Stand-in for PagerBottomTabStrip (me.majiajie): the red dot or number badge on a tab.
package me.majiajie.pagerbottomtabstrip.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class RoundMessageView extends TextView {

    private int messageNumber;
    private boolean hasMessage;

    public RoundMessageView(Context context) {
        this(context, null);
    }

    public RoundMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.RED);
        setBackground(bg);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        setGravity(Gravity.CENTER);
        update();
    }

    public int getMessageNumber() {
        return messageNumber;
    }

    // Shows the number (99+ above 99); 0 hides it unless a dot is set.
    public void setMessageNumber(int number) {
        messageNumber = Math.max(0, number);
        update();
    }

    // Shows a plain dot while there is no number.
    public void setHasMessage(boolean hasMessage) {
        this.hasMessage = hasMessage;
        update();
    }

    private void update() {
        if (messageNumber > 0) {
            setText(messageNumber > 99 ? "99+" : String.valueOf(messageNumber));
            setVisibility(VISIBLE);
        } else {
            setText("");
            setVisibility(hasMessage ? VISIBLE : INVISIBLE);
        }
    }
}
