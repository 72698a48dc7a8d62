/*
 * Epoxy model for a section header that shows a title, optional more and search controls and a
 * click listener for more. It inflates the search-more layout into a fresh holder. The String
 * setter stores the title text, while the CharSequence overload of setTitle only sets the model
 * id, and each state setter calls onMutation before writing. The bind hooks check that the state
 * is unchanged since addTo. equals and hashCode compare the title, both flags and the listener,
 * and the four callbacks by presence only.
 */
package app.drama.fra.epoxy;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.hzrslkj.zlw.R;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Model
 */
public class DramaFraTitleEpoxyModel extends SearchMoreModel implements GeneratedModel<SearchMoreModel.SearchMoreHolder>, DramaFraTitleModelBuilder
{
    /**
     * Optional callbacks, which equals and hashCode treat only as set or unset.
     */
    public OnModelBoundListener<DramaFraTitleEpoxyModel, SearchMoreModel.SearchMoreHolder> onBindListener_epoxyGeneratedModel;
    public OnModelUnboundListener<DramaFraTitleEpoxyModel, SearchMoreModel.SearchMoreHolder> onUnbindListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<DramaFraTitleEpoxyModel, SearchMoreModel.SearchMoreHolder> onVisibilityChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<DramaFraTitleEpoxyModel, SearchMoreModel.SearchMoreHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

    /**
     * Java chooses this overload whenever the argument's static type is String, because String is
     * more specific than CharSequence. So setTitle("Hot") sets the displayed title and leaves the
     * id alone.
     */
    @Override
    public DramaFraTitleEpoxyModel setTitle(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    /**
     * The flag is written through the base setShowMore2 rather than a field here. equals, hashCode
     * and toString read it back with getShowMore.
     */
    @Override
    public DramaFraTitleEpoxyModel setShowMore(boolean showMore) {
        onMutation();
        super.setShowMore2(showMore);
        return this;
    }

    @Override
    public DramaFraTitleEpoxyModel setShowSearch(boolean showSearch) {
        onMutation();
        super.setShowSearch2(showSearch);
        return this;
    }

    /**
     * Stored in the base clickListener field, which equals compares and toString prints as
     * moreClickListener.
     */
    @Override
    public DramaFraTitleEpoxyModel setMoreClickListener(View.OnClickListener moreClickListener) {
        onMutation();
        clickListener = moreClickListener;
        return this;
    }

    @Override
    public SearchMoreModel.SearchMoreHolder createNewHolder(ViewParent parent) {
        return new SearchMoreModel.SearchMoreHolder();
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        return R.layout.model_search_more;
    }

    /**
     * The bound listener runs before validation, so a listener that changes the model during bind
     * is reported.
     */
    @Override
    public void handlePostBind(SearchMoreModel.SearchMoreHolder holder, int position) {
        if (onBindListener_epoxyGeneratedModel != null) {
            onBindListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SearchMoreModel.SearchMoreHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Reached only with a non-String CharSequence or a cast, e.g. setTitle((CharSequence) "Hot").
     * It calls id(CharSequence), writes no title and skips onMutation.
     */
    @Override
    public DramaFraTitleEpoxyModel setTitle(@Nullable CharSequence title) {
        super.id(title);
        return this;
    }

    @Override
    public DramaFraTitleEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DramaFraTitleEpoxyModel spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void unbind(SearchMoreModel.SearchMoreHolder holder) {
        super.unbind(holder);
        if (onUnbindListener_epoxyGeneratedModel != null) {
            onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // The model is added first, and then its state is recorded as the reference for the
        // bind-time checks.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Equal requires the base state, the same callback presence pattern, equal titles, equal flags
     * and equal listeners.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DramaFraTitleEpoxyModel)) return false;
        if (!super.equals(o)) return false;
        DramaFraTitleEpoxyModel that = (DramaFraTitleEpoxyModel) o;
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        // The flags are compared through their getters, so equality follows whatever the base
        // setters stored.
        if (getShowMore() != that.getShowMore()) {
            return false;
        }
        if (getShowSearch() != that.getShowSearch()) {
            return false;
        }
        if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // Mirrors equals: the title hash, 1 or 0 for each flag and the listener hash, with each
        // step multiplied by 31.
        _result = 31 * _result + (title != null ? title.hashCode() : 0);
        _result = 31 * _result + (getShowMore() ? 1 : 0);
        _result = 31 * _result + (getShowSearch() ? 1 : 0);
        _result = 31 * _result + (clickListener != null ? clickListener.hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        // Prints the title, both flags and the listener, then appends the base model's text.
        return "DramaFraTitleModel_{"
                +"title=" + title
                +", showMore=" + getShowMore()
                +", showSearch=" + getShowSearch()
                +", moreClickListener=" + clickListener
                + "}" + super.toString();
    }
}
