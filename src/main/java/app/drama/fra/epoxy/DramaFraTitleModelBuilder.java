package app.drama.fra.epoxy;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * Builder
 */
public interface DramaFraTitleModelBuilder {
    /**
     * @param title id of this model.
     */
    DramaFraTitleModelBuilder setTitle(@Nullable CharSequence title);

    /**
     * Whether the "more" entry is shown. This value takes part in equals() and hashCode().
     */
    DramaFraTitleModelBuilder setShowMore(boolean showMore);

    /**
     * @param title String attribute set on this model.
     */
    DramaFraTitleModelBuilder setTitle(String title);

    DramaFraTitleModelBuilder setShowSearch(boolean showSearch);

    /**
     * Listener stored in the field that equals() compares with equals(), so a new lambda makes the
     * models unequal.
     */
    DramaFraTitleModelBuilder setMoreClickListener(View.OnClickListener moreClickListener);
}
