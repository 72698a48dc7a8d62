/*
 * Epoxy model for one drama cover cell in a grid, which inflates the cover layout into a fresh
 * holder. Its setters record a DPDrama and a click listener after calling onMutation, so Epoxy's
 * debug validation can catch edits made after the model was added to a controller. Binding passes
 * through handlePreBind, the base bind and handlePostBind, and both hooks check that the state is
 * unchanged since addTo. equals and hashCode decide whether Epoxy treats a rebuilt model as the
 * same cell.
 */
package app.drama.fra.epoxy;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.bytedance.sdk.dp.DPDrama;
import com.hzrslkj.zlw.R;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Model
 */
public class DramaFraGridEpoxyModel extends DramaCoverModel implements GeneratedModel<DramaCoverModel.DramaCoverHolder>, DramaFraGridModelBuilder
{
    /**
     * Optional Epoxy callbacks. equals and hashCode look only at whether each one is set, never at
     * which listener it is.
     */
    public OnModelBoundListener<DramaFraGridEpoxyModel, DramaCoverModel.DramaCoverHolder> onBindListener_epoxyGeneratedModel;
    public OnModelUnboundListener<DramaFraGridEpoxyModel, DramaCoverModel.DramaCoverHolder> onUnbindListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<DramaFraGridEpoxyModel, DramaCoverModel.DramaCoverHolder> onVisibilityChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<DramaFraGridEpoxyModel, DramaCoverModel.DramaCoverHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

    /**
     * onMutation runs before the write, so a change made after addTo is flagged when Epoxy debug
     * validation is on. Returns this so calls can be chained.
     */
    @Override
    public DramaFraGridEpoxyModel setData(DPDrama data) {
        onMutation();
        this.data = data;
        return this;
    }

    @Override
    public DramaFraGridEpoxyModel setClickListener(View.OnClickListener listener) {
        onMutation();
        clickListener = listener;
        return this;
    }

    @Override
    public DramaCoverModel.DramaCoverHolder createNewHolder(ViewParent parent) {
        return new DramaCoverModel.DramaCoverHolder();
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        return R.layout.model_drama_cover;
    }

    /**
     * The bound listener runs first and validation second, so a listener that edits the model
     * during bind is reported with the given position.
     */
    @Override
    public void handlePostBind(DramaCoverModel.DramaCoverHolder holder, int position) {
        if (onBindListener_epoxyGeneratedModel != null) {
            onBindListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Runs before the base bind and compares the current state with the state recorded at addTo.
     * It fails when a setter was called in between.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, DramaCoverModel.DramaCoverHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * setId and id(long) both end in the same base id, and Epoxy's diff matches grid models that
     * share an id.
     */
    @Override
    public DramaFraGridEpoxyModel setId(long id) {
        id(id);
        return this;
    }

    @Override
    public DramaFraGridEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DramaFraGridEpoxyModel spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void unbind(DramaCoverModel.DramaCoverHolder holder) {
        super.unbind(holder);
        if (onUnbindListener_epoxyGeneratedModel != null) {
            onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // Order matters here. The model is added first, and then addWithDebugValidation records
        // its state as the reference for the later bind-time checks.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Equal means the same base state, the same set or unset pattern of the four callbacks, equal
     * dramas by DPDrama.equals and equal click listeners. A listener without its own equals
     * differs whenever a new instance is created, which makes Epoxy rebind the cell.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DramaFraGridEpoxyModel)) return false;
        if (!super.equals(o)) return false;
        DramaFraGridEpoxyModel that = (DramaFraGridEpoxyModel) o;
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
        // Null-safe: two null dramas count as equal, but one null and one set do not.
        if (data != null ? !data.equals(that.data) : that.data != null) {
            return false;
        }
        if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals(). A listener adds only 1 or 0, and data and clickListener add their own
     * hash codes.
     */
    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (data != null ? data.hashCode() : 0);
        _result = 31 * _result + (clickListener != null ? clickListener.hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        // Prints only data and clickListener, then appends the base model's own text.
        return "DramaFraGridModel_{"
                +"data=" + data
                +", clickListener=" + clickListener
                + "}" + super.toString();
    }
}
