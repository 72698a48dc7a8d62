/*
 * Converts dp to pixels, rounding half away from zero.
 */
package app.common.launch;

import android.content.Context;

/** dp to px conversion. */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // 1.5 dp at density 1.0 gives 2, and -1.5 gives -2.
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }
}
