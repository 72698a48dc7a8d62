/*
 * Chainable setters for a drama row model: the drama list, the click listener and a header that
 * serves as the model id.
 */
package app.drama.fra.epoxy;

import android.view.View;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPDrama;

import java.util.ArrayList;

/**
 * Builder
 */
public interface DramaFraHorizontalRecyclerModelBuilder {
    DramaFraHorizontalRecyclerModelBuilder setDataList(ArrayList<DPDrama> dataList);

    DramaFraHorizontalRecyclerModelBuilder setClickListener(View.OnClickListener listener);

    /**
     * @param header id of this model.
     */
    DramaFraHorizontalRecyclerModelBuilder setTitle(@Nullable CharSequence header);
}
