package app.drama.fra.epoxy;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.bytedance.sdk.dp.DPDrama;
import com.hzrslkj.zlw.R;
import com.xq.qyad.ui.v2.drama.adapter.DramaFraHorizontalRecyclerModel;

import e.a.a.d0;
import e.a.a.f0;
import e.a.a.g0;
import e.a.a.h0;
import e.a.a.r;

import java.util.ArrayList;

/**
 * Model
 */
public class DramaFraHorizontalRecyclerEpoxyModel extends DramaFraHorizontalRecyclerModel implements r<DramaFraHorizontalRecyclerModel.RecyclerHolder>, DramaFraHorizontalRecyclerModelBuilder
{
    public d0<DramaFraHorizontalRecyclerEpoxyModel, DramaFraHorizontalRecyclerModel.RecyclerHolder> onBindListener_epoxyGeneratedModel;
    public f0<DramaFraHorizontalRecyclerEpoxyModel, DramaFraHorizontalRecyclerModel.RecyclerHolder> onUnbindListener_epoxyGeneratedModel;
    public h0<DramaFraHorizontalRecyclerEpoxyModel, DramaFraHorizontalRecyclerModel.RecyclerHolder> onVisibilityChangedListener_epoxyGeneratedModel;
    public g0<DramaFraHorizontalRecyclerEpoxyModel, DramaFraHorizontalRecyclerModel.RecyclerHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

    @Override
    public DramaFraHorizontalRecyclerEpoxyModel setDataList(ArrayList<DPDrama> dataList) {
        F();
        this.dataList = dataList;
        return this;
    }

    @Override
    public DramaFraHorizontalRecyclerEpoxyModel setClickListener(View.OnClickListener listener) {
        F();
        clickListener = listener;
        return this;
    }

    @Override
    public DramaFraHorizontalRecyclerModel.RecyclerHolder R(ViewParent parent) {
        return new DramaFraHorizontalRecyclerModel.RecyclerHolder();
    }

    @Override
    @LayoutRes
    public int t() {
        return R.layout.item_drama_fra_adapter_hro;
    }

    @Override
    public void c(DramaFraHorizontalRecyclerModel.RecyclerHolder holder, int position) {
        if (onBindListener_epoxyGeneratedModel != null) {
            onBindListener_epoxyGeneratedModel.a(this, holder, position);
        }
        N("The model was changed during the bind call.", position);
    }

    @Override
    public void k(EpoxyViewHolder holder, DramaFraHorizontalRecyclerModel.RecyclerHolder object, int position) {
        N("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public DramaFraHorizontalRecyclerEpoxyModel setTitle(@Nullable CharSequence header) {
        super.B(header);
        return this;
    }

    @Override
    public DramaFraHorizontalRecyclerEpoxyModel A(long id) {
        super.A(id);
        return this;
    }

    @Override
    public DramaFraHorizontalRecyclerEpoxyModel L(@Nullable e.a.a.o.b_2 callback) {
        super.L(callback);
        return this;
    }

    @Override
    public void M(DramaFraHorizontalRecyclerModel.RecyclerHolder holder) {
        super.M(holder);
        if (onUnbindListener_epoxyGeneratedModel != null) {
            onUnbindListener_epoxyGeneratedModel.a(this, holder);
        }
    }

    @Override
    public void n(e.a.a.m_2 controller) {
        super.n(controller);
        o(controller);
    }

    /**
     * Listener fields count only as present or absent. dataList uses List.equals, so two different
     * lists with equal elements in the same order compare equal.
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
        if (dataList != null ? !dataList.equals(that.dataList) : that.dataList != null) {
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
        _result = 31 * _result + (dataList != null ? dataList.hashCode() : 0);
        _result = 31 * _result + (clickListener != null ? clickListener.hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        return "DramaFraHorizontalRecyclerModel_{"
                +"dataList=" + dataList
                +", clickListener=" + clickListener
                + "}" + super.toString();
    }
}
