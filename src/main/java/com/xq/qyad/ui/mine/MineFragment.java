/*
 * Builds the whole tab in code: a scroll view holding a coloured header with name, coins and
 * balance, followed by a column of labelled entries. Each entry opens a page through Navigator.
 * onCreateView only creates the empty header views. onResume fills them from RuntimeData each time
 * the tab returns, so totals changed elsewhere appear without any request.
 */
package com.xq.qyad.ui.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.ui.BaseFragment;

import app.launch.Navigator;
import app.launch.RuntimeData;

/**
 * "Mine" tab of the news and step shells: the user, their coins and balance, and the entries to the
 * user's pages.
 */
public class MineFragment extends BaseFragment {

    /**
     * Created in onCreateView and filled in onResume, so they must exist before onResume runs.
     */
    private TextView nameText;
    private TextView coinText;
    private TextView balanceText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // Converts 16 dp to pixels. For example, at density 2.0 pad is 32 px, so the header gets
        // 64 px at top and bottom and 32 px at the sides.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        ScrollView scroll = new ScrollView(context);
        scroll.setBackgroundColor(Color.parseColor("#FFF5F5F5"));
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView holds only one child, so every row is added to this vertical list instead.
        scroll.addView(list);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setBackgroundColor(Color.parseColor("#FFFF5722"));
        header.setPadding(pad, pad * 2, pad, pad * 2);
        nameText = text(context, 18, Color.WHITE, pad);
        coinText = text(context, 22, Color.WHITE, pad);
        balanceText = text(context, 14, Color.WHITE, pad);
        header.addView(nameText);
        header.addView(coinText);
        header.addView(balanceText);
        list.addView(header);

        // Each listener looks up the fragment's context when it is clicked, not when the row is
        // built.
        list.addView(entry(context, pad, "金币明细", v -> Navigator.openCoinMy(getContext())));
        list.addView(entry(context, pad, "我的提现券", v -> Navigator.openTxqMy(getContext())));
        list.addView(entry(context, pad, "提现", v -> Navigator.openTixian(getContext())));
        list.addView(entry(context, pad, "手机碎片", v -> Navigator.openPhoneSuipian(getContext())));
        list.addView(entry(context, pad, "微信登录", v -> Navigator.openLogin(getContext())));
        list.addView(entry(context, pad, "联系客服", v -> Navigator.openKefu(getContext())));
        list.addView(entry(context, pad, "用户协议", v -> Navigator.openServiceAgreement(getContext())));
        list.addView(entry(context, pad, "隐私政策", v -> Navigator.openPrivacyPolicy(getContext())));
        return scroll;
    }

    @Override
    public void onResume() {
        super.onResume();
        MLogin login = RuntimeData.getInstance().loadLogin();
        // With no stored login the name line is blank. Otherwise it shows the nickname followed by
        // the ID.
        nameText.setText(login == null ? "" : login.getNickname() + "  ID " + login.getUserid());
        coinText.setText(RuntimeData.getInstance().getCoins() + "金币");
        // Read from RuntimeData on every resume, so the line shows whatever totals it holds at
        // that moment.
        balanceText.setText("余额 " + RuntimeData.getInstance().getBalanceText() + "元  提现券 "
                + RuntimeData.getInstance().getWithdrawable());
    }

    private TextView text(Context context, int sp, int color, int pad) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setTextColor(color);
        // Vertical padding is a quarter of pad, for example 8 px when pad is 32. Entry rows
        // replace it with full padding.
        view.setPadding(0, pad / 4, 0, pad / 4);
        return view;
    }

    private TextView entry(Context context, int pad, String label, View.OnClickListener click) {
        // Starts from the plain text row, then replaces its padding and adds a white background
        // and layout params.
        TextView view = text(context, 16, Color.parseColor("#FF333333"), pad);
        view.setText(label);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(Color.WHITE);
        view.setPadding(pad, pad, pad, pad);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 1 px top margin lets the scroll view's grey background show as a thin divider between
        // the white rows.
        lp.topMargin = 1;
        view.setLayoutParams(lp);
        view.setOnClickListener(click);
        return view;
    }
}
