package app.main.core.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Image loading helper: loads a drawable into an ImageView with Glide. */
public class AppPolicy {

    public static final AppPolicy imageLoader = new AppPolicy();

    public void load(Context context, int resId, ImageView view) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(resId).into(view);
    }
}
