/*
 * Chainable setters for the drama, the model id and the click listener of a grid cover model, each
 * returning the builder.
 */
package app.drama.fra.epoxy;

import android.view.View;

import com.bytedance.sdk.dp.DPDrama;

/**
 * Builder
 */
public interface DramaFraGridModelBuilder {
    DramaFraGridModelBuilder setData(DPDrama data);

    DramaFraGridModelBuilder setId(long id);

    DramaFraGridModelBuilder setClickListener(View.OnClickListener listener);
}
