/*
 * A bottom navigation tab that inflates its icon text, title, number view and red-dot message view
 * from one layout into itself. Its checked state shows only through text colors:
 * AdConfig.useBottomColors picks one of two color pairs, and setChecked, setDefaultDrawable and
 * setSelectedDrawable each apply the pair member matching the checked state, ignoring the
 * drawables they receive. Message badges and counts are passed to the RoundMessageView.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.hzrslkj.zlw.R;
import com.xq.qyad.widget.QYTextView;

import app.launch.AdConfig;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;

public class BottomTabItem extends BaseTabItem {

    /**
     * Stored by setChecked and read by the drawable callbacks to decide whether they repaint.
     */
    public boolean checked;
    public Context context;
    // 图标控件
    public QYTextView iconView;
    // 标题控件
    public TextView titleView;
    // 消息控件
    public TextView numView;
    // 提示小红点控件
    public final RoundMessageView messageView;

    /**
     * Chains to the three-argument constructor, where every view is looked up.
     */
    public BottomTabItem(Context context) {
        this(context, null);
    }

    /**
     * The int is passed straight to setText; this title is the only one the tab shows, since
     * getTitle and setTitle do not touch it.
     */
    public void setLabels(int selectedFontIcon, String titleText) {
        iconView.setText(selectedFontIcon);
        titleView.setText(titleText);
    }

    public BottomTabItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // attachToRoot true adds the layout's views to this item, so the findViewById calls below
        // search them.
        LayoutInflater.from(context).inflate(R.layout.item_main_bottom_item, this, true);

        iconView = (QYTextView) findViewById(R.id.icon_tv);
        titleView = (TextView) findViewById(R.id.title);
        numView = (TextView) findViewById(R.id.num);
        messageView = (RoundMessageView) findViewById(R.id.bottom_messages);
    }


    @Override
    public CharSequence getAccessibilityClassName() {
        return BottomTabItem.class.getName();
    }
    @Override
    public String getTitle() {
        return "";
    }
    @Override
    public void setTitle(String title) {

    }

    /**
     * Reads the count back from the message view rather than keeping its own copy.
     */
    public int getMessageNum() {
        return messageView.getMessageNumber();
    }

    @Override
    public void setChecked(boolean checked) {
        // When true the pair is color_bottom_chose and color_bottom_un_chose; when false it is
        // color_normal and color_task_un.
        if (AdConfig.useBottomColors){
            if (checked) {
                iconView.setTextColor(getContext().getResources().getColor(R.color.color_bottom_chose));
                titleView.setTextColor(getContext().getResources().getColor(R.color.color_bottom_chose));
            } else {
                iconView.setTextColor(getContext().getResources().getColor(R.color.color_bottom_un_chose));
                titleView.setTextColor(getContext().getResources().getColor(R.color.color_bottom_un_chose));
            }
        }else {
            if (checked) {
                iconView.setTextColor(getContext().getResources().getColor(R.color.color_normal));
                titleView.setTextColor(getContext().getResources().getColor(R.color.color_normal));
            } else {
                iconView.setTextColor(getContext().getResources().getColor(R.color.color_task_un));
                titleView.setTextColor(getContext().getResources().getColor(R.color.color_task_un));
            }
        }
        // Stored after coloring so later drawable callbacks know which state to repaint.
        this.checked = checked;
    }

    //图片颜色被重置时调用
    @Override
    public void setDefaultDrawable(Drawable defaultDrawable) {
        // Repaints only an unchecked tab, using the unchecked color of the current pair.
        if (!checked){
            if (AdConfig.useBottomColors){
                iconView.setTextColor(getContext().getResources().getColor(R.color.color_bottom_un_chose));
                titleView.setTextColor(getContext().getResources().getColor(R.color.color_bottom_un_chose));
            }else {
                iconView.setTextColor(getContext().getResources().getColor(R.color.color_task_un));
                titleView.setTextColor(getContext().getResources().getColor(R.color.color_task_un));
            }
        }

    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        messageView.setHasMessage(hasMessage);
    }

    @Override
    public void setMessageNumber(int number) {
        messageView.setMessageNumber(number);
    }


    //图片颜色被选中时调用
    @Override
    public void setSelectedDrawable(Drawable selectedDrawable) {
        // Repaints only a checked tab, using the checked color of the current pair.
        if (checked){
            if (AdConfig.useBottomColors){
                iconView.setTextColor(getContext().getResources().getColor(R.color.color_bottom_chose));
                titleView.setTextColor(getContext().getResources().getColor(R.color.color_bottom_chose));
            }else {
                iconView.setTextColor(getContext().getResources().getColor(R.color.color_normal));
                titleView.setTextColor(getContext().getResources().getColor(R.color.color_normal));
            }
        }

    }
}
