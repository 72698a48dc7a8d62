package app.drama.fra.epoxy;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.bytedance.sdk.dp.DPDrama;
import com.hzrslkj.zlw.R;

import e.a.a.d0;
import e.a.a.f0;
import e.a.a.g0;
import e.a.a.h0;
import e.a.a.r;

/**
 * Model
 */
public class DramaFraGridEpoxyModel extends DramaCoverModel implements r<DramaCoverModel.DramaCoverHolder>, DramaFraGridModelBuilder
{
    public d0<DramaFraGridEpoxyModel, DramaCoverModel.DramaCoverHolder> onBindListener_epoxyGeneratedModel;
    public f0<DramaFraGridEpoxyModel, DramaCoverModel.DramaCoverHolder> onUnbindListener_epoxyGeneratedModel;
    public h0<DramaFraGridEpoxyModel, DramaCoverModel.DramaCoverHolder> onVisibilityChangedListener_epoxyGeneratedModel;
    public g0<DramaFraGridEpoxyModel, DramaCoverModel.DramaCoverHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

    @Override
    public DramaFraGridEpoxyModel setData(DPDrama data) {
        F();
        drama = data;
        return this;
    }

    @Override
    public DramaFraGridEpoxyModel setClickListener(View.OnClickListener listener) {
        F();
        clickListener = listener;
        return this;
    }

    @Override
    public DramaCoverModel.DramaCoverHolder R(ViewParent parent) {
        return new DramaCoverModel.DramaCoverHolder();
    }

    @Override
    @LayoutRes
    public int t() {
        return R.layout.item_fra_drama;
    }

    @Override
    public void c(DramaCoverModel.DramaCoverHolder holder, int position) {
        if (onBindListener_epoxyGeneratedModel != null) {
            onBindListener_epoxyGeneratedModel.a(this, holder, position);
        }
        N("The model was changed during the bind call.", position);
    }

    @Override
    public void k(EpoxyViewHolder holder, DramaCoverModel.DramaCoverHolder object, int position) {
        N("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public DramaFraGridEpoxyModel setId(long id) {
        A(id);
        return this;
    }

    @Override
    public DramaFraGridEpoxyModel A(long id) {
        super.A(id);
        return this;
    }

    @Override
    public DramaFraGridEpoxyModel L(@Nullable e.a.a.o.b_2 callback) {
        super.L(callback);
        return this;
    }

    @Override
    public void M(DramaCoverModel.DramaCoverHolder holder) {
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
     * The four listener fields count only as present or absent, so swapping one listener for
     * another leaves two models equal. The click listener is compared with equals(), so a new
     * lambda on each build makes the models unequal.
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
        if (drama != null ? !drama.equals(that.drama) : that.drama != null) {
            return false;
        }
        if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals(). A listener adds only 1 or 0, and drama and clickListener add their own
     * hash codes.
     */
    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        _result = 31 * _result + (drama != null ? drama.hashCode() : 0);
        _result = 31 * _result + (clickListener != null ? clickListener.hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        return "DramaFraGridModel_{"
                +"data=" + drama
                +", clickListener=" + clickListener
                + "}" + super.toString();
    }
}
