/*
 * Epoxy model for a row that holds a list of dramas and one click listener, which inflates the
 * horizontal row layout into a fresh history holder. The list and listener setters call onMutation
 * first, so debug validation catches edits made after addTo. setTitle only sets the model id. The
 * bind hooks, equals and hashCode follow the same pattern as the grid cover model: the list is
 * compared by content and the four callbacks only by presence.
 */
package app.drama.fra.epoxy;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.bytedance.sdk.dp.DPDrama;
import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.v2.drama.adapter.DramaFraHorizontalRecyclerModel;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.GeneratedModel;

import java.util.ArrayList;

/**
 * Model
 */
public class DramaFraHorizontalRecyclerEpoxyModel extends DramaFraHorizontalRecyclerModel implements GeneratedModel<DramaFraHorizontalRecyclerModel.HistoryHolder>, DramaFraHorizontalRecyclerModelBuilder
{
    /**
     * Optional callbacks. equals and hashCode see them only as set or unset.
     */
    public OnModelBoundListener<DramaFraHorizontalRecyclerEpoxyModel, DramaFraHorizontalRecyclerModel.HistoryHolder> onBindListener_epoxyGeneratedModel;
    public OnModelUnboundListener<DramaFraHorizontalRecyclerEpoxyModel, DramaFraHorizontalRecyclerModel.HistoryHolder> onUnbindListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<DramaFraHorizontalRecyclerEpoxyModel, DramaFraHorizontalRecyclerModel.HistoryHolder> onVisibilityChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<DramaFraHorizontalRecyclerEpoxyModel, DramaFraHorizontalRecyclerModel.HistoryHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

    /**
     * Stores the caller's list reference itself. Editing that same list after addTo changes
     * hashCode, so the bind-time check fails.
     */
    @Override
    public DramaFraHorizontalRecyclerEpoxyModel setDataList(ArrayList<DPDrama> dataList) {
        onMutation();
        this.dataList = dataList;
        return this;
    }

    @Override
    public DramaFraHorizontalRecyclerEpoxyModel setClickListener(View.OnClickListener listener) {
        onMutation();
        clickListener = listener;
        return this;
    }

    @Override
    public DramaFraHorizontalRecyclerModel.HistoryHolder createNewHolder(ViewParent parent) {
        return new DramaFraHorizontalRecyclerModel.HistoryHolder();
    }

    @Override
    @LayoutRes
    public int getDefaultLayout() {
        return R.layout.item_drama_fra_adapter_hro;
    }

    /**
     * Listener first, validation second, so edits a bound listener makes to the model are caught.
     */
    @Override
    public void handlePostBind(DramaFraHorizontalRecyclerModel.HistoryHolder holder, int position) {
        if (onBindListener_epoxyGeneratedModel != null) {
            onBindListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DramaFraHorizontalRecyclerModel.HistoryHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * No title field is written here. The header only becomes the model id through
     * id(CharSequence), so two rows with the same header text share an id. Unlike the setters,
     * this does not call onMutation.
     */
    @Override
    public DramaFraHorizontalRecyclerEpoxyModel setTitle(@Nullable CharSequence header) {
        super.id(header);
        return this;
    }

    @Override
    public DramaFraHorizontalRecyclerEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DramaFraHorizontalRecyclerEpoxyModel spanSizeOverride(@Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void unbind(DramaFraHorizontalRecyclerModel.HistoryHolder holder) {
        super.unbind(holder);
        if (onUnbindListener_epoxyGeneratedModel != null) {
            onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // The model is added before addWithDebugValidation records its state, which the pre-bind
        // and post-bind checks compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Equal requires the base state, the same callback presence pattern, an equal list and an
     * equal click listener.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DramaFraHorizontalRecyclerEpoxyModel)) return false;
        if (!super.equals(o)) return false;
        DramaFraHorizontalRecyclerEpoxyModel that = (DramaFraHorizontalRecyclerEpoxyModel) o;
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
        // ArrayList.equals compares the size and then each element in order with DPDrama.equals.
        // Two separate lists holding the same dramas in the same order are equal, but the same
        // dramas reordered are not.
        if (dataList != null ? !dataList.equals(that.dataList) : that.dataList != null) {
            return false;
        }
        if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals: each callback adds 1 or 0, and the list and listener add their own hash
     * codes, with each step multiplied by 31.
     */
    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (dataList != null ? dataList.hashCode() : 0);
        _result = 31 * _result + (clickListener != null ? clickListener.hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        // Prints only the list and listener, then appends the base model's text.
        return "DramaFraHorizontalRecyclerModel_{"
                +"dataList=" + dataList
                +", clickListener=" + clickListener
                + "}" + super.toString();
    }
}
