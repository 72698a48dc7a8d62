package app.drama.fra.epoxy;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.hzrslkj.zlw.R;

import e.a.a.d0;
import e.a.a.f0;
import e.a.a.g0;
import e.a.a.h0;
import e.a.a.r;

/**
 * Model
 */
public class DramaFraTitleEpoxyModel extends SearchMoreModel implements r<SearchMoreModel.SearchMoreHolder>, DramaFraTitleModelBuilder
{
    public d0<DramaFraTitleEpoxyModel, SearchMoreModel.SearchMoreHolder> onBindListener_epoxyGeneratedModel;
    public f0<DramaFraTitleEpoxyModel, SearchMoreModel.SearchMoreHolder> onUnbindListener_epoxyGeneratedModel;
    public h0<DramaFraTitleEpoxyModel, SearchMoreModel.SearchMoreHolder> onVisibilityChangedListener_epoxyGeneratedModel;
    public g0<DramaFraTitleEpoxyModel, SearchMoreModel.SearchMoreHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

    @Override
    public DramaFraTitleEpoxyModel setTitle(String title) {
        F();
        this.title = title;
        return this;
    }

    @Override
    public DramaFraTitleEpoxyModel setShowMore(boolean showMore) {
        F();
        super.setShowMore2(showMore);
        return this;
    }

    @Override
    public DramaFraTitleEpoxyModel setShowSearch(boolean showSearch) {
        F();
        super.setShowSearch2(showSearch);
        return this;
    }

    @Override
    public DramaFraTitleEpoxyModel setMoreClickListener(View.OnClickListener moreClickListener) {
        F();
        clickListener = moreClickListener;
        return this;
    }

    @Override
    public SearchMoreModel.SearchMoreHolder R(ViewParent parent) {
        return new SearchMoreModel.SearchMoreHolder();
    }

    @Override
    @LayoutRes
    public int t() {
        return R.layout.item_drama_fra_adapter_title;
    }

    @Override
    public void c(SearchMoreModel.SearchMoreHolder holder, int position) {
        if (onBindListener_epoxyGeneratedModel != null) {
            onBindListener_epoxyGeneratedModel.a(this, holder, position);
        }
        N("The model was changed during the bind call.", position);
    }

    @Override
    public void k(EpoxyViewHolder holder, SearchMoreModel.SearchMoreHolder object, int position) {
        N("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public DramaFraTitleEpoxyModel setTitle(@Nullable CharSequence title) {
        super.B(title);
        return this;
    }

    @Override
    public DramaFraTitleEpoxyModel A(long id) {
        super.A(id);
        return this;
    }

    @Override
    public DramaFraTitleEpoxyModel L(@Nullable e.a.a.o.b_2 callback) {
        super.L(callback);
        return this;
    }

    @Override
    public void M(SearchMoreModel.SearchMoreHolder holder) {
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
        _result = 31 * _result + (title != null ? title.hashCode() : 0);
        _result = 31 * _result + (getShowMore() ? 1 : 0);
        _result = 31 * _result + (getShowSearch() ? 1 : 0);
        _result = 31 * _result + (clickListener != null ? clickListener.hashCode() : 0);
        return _result;
    }

    @Override
    public String toString() {
        return "DramaFraTitleModel_{"
                +"title=" + title
                +", showMore=" + getShowMore()
                +", showSearch=" + getShowSearch()
                +", moreClickListener=" + clickListener
                + "}" + super.toString();
    }
}
