/*
 * Builds a tip dialog's layout in code when it is created: a white vertical card holding a title,
 * a message and a coloured button that dismisses the dialog. Sizes are scaled from dp by the
 * screen density, and the card and button share the same corner radius.
 */
package app.drama.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

// A tip: title, message and one button that closes it; radiusDp rounds the card's corners.
public class TipDialog extends Dialog {

    private final String title;
    private final String message;
    private final String buttonText;
    /**
     * Corner radius in dp, applied to both the card and the button.
     */
    private final int radiusDp;

    public TipDialog(Context context, String title, String message, String buttonText, int radiusDp) {
        super(context);
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.radiusDp = radiusDp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getContext().getResources().getDisplayMetrics().density;
        // Base padding of 20 dp in pixels; at density 3.0 this gives 60 px, truncated to an int.
        int pad = (int) (20 * density);

        LinearLayout card = new LinearLayout(getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // For example radiusDp 8 at density 2.5 gives a 20 px radius.
        bg.setCornerRadius(radiusDp * density);
        card.setBackground(bg);

        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.parseColor("#FF222222"));
        card.addView(titleView);

        TextView messageView = new TextView(getContext());
        messageView.setText(message);
        messageView.setTextSize(14);
        messageView.setTextColor(Color.parseColor("#FF666666"));
        // Half the base padding above the message and the full padding below it keep the message
        // apart from the button.
        messageView.setPadding(0, pad / 2, 0, pad);
        card.addView(messageView);

        TextView button = new TextView(getContext());
        button.setText(buttonText);
        button.setTextSize(15);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        // Vertical padding is half the horizontal, so at density 3.0 the button gets 60 px on the
        // sides and 30 px above and below.
        button.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable btnBg = new GradientDrawable();
        btnBg.setColor(Color.parseColor("#FFFF4A3D"));
        btnBg.setCornerRadius(radiusDp * density);
        button.setBackground(btnBg);
        button.setOnClickListener(v -> dismiss());
        card.addView(button);

        setContentView(card);
        if (getWindow() != null) {
            // A transparent window background lets the card's rounded corners show instead of the
            // window's own rectangular background.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
