/*
 * Tab bar of up to three tabs built from an inflated layout. The constructor reads the three
 * labels from XML attributes, hides the second and third tab groups when their labels are empty,
 * and selects the first tab. A tap on a tab area goes through onClick, which restyles via
 * setTvStrong and then tells the registered TabSelectListener the index; setTvStrong can also be
 * called directly to change the look without notifying anyone.
 */
package com.belnelin.cdy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.manager.AppHelper;

public class TabView extends LinearLayout implements View.OnClickListener {
    private TabSelectListener tabListener;
    private TextView tab1Text;
    private TextView tab2Text;
    private TextView tab3Text;
    private View tab1Indicator;
    private View tab2Indicator;
    private View tab3Indicator;
    private RelativeLayout tab1Layout;
    private RelativeLayout tab2Layout;
    private RelativeLayout tab3Layout;
    private LinearLayout rootLayout;
    private LinearLayout tabGroup1;
    private LinearLayout tabGroup2;
    private LinearLayout tabGroup3;
    private View bottomView;
    private Context context;

    public TabView(Context context) {
        // Both shorter constructors chain to the three-argument one, so initView runs whichever
        // constructor is used.
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Inflating with this as the parent attaches the layout's views to this LinearLayout, so
        // the lookups below search this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_tab_view, this);
        tabGroup1 = view.findViewById(R.id.ll_tab_zong1);
        tabGroup2 = view.findViewById(R.id.ll_tab_zong2);
        tabGroup3 = view.findViewById(R.id.ll_tab_zong3);
        rootLayout = view.findViewById(R.id.ll_root);
        tab1Layout = view.findViewById(R.id.re_tab1);
        tab2Layout = view.findViewById(R.id.re_tab2);
        tab3Layout = view.findViewById(R.id.re_tab3);
        tab1Text = view.findViewById(R.id.tv_tab1);
        tab2Text = view.findViewById(R.id.tv_tab2);
        tab3Text = view.findViewById(R.id.tv_tab3);
        tab1Indicator = view.findViewById(R.id.view_tab1);
        tab2Indicator = view.findViewById(R.id.view_tab2);
        tab3Indicator = view.findViewById(R.id.view_tab3);
        bottomView = view.findViewById(R.id.view_bottom);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TabView);
        // Labels come from entries 1 to 3 of the TabView styleable; entry 0 is not read here, and
        // a missing attribute gives null.
        String tab1Str = array.getString(1);
        String tab2Str = array.getString(2);
        String tab3Str = array.getString(3);
        array.recycle();
        // The second group is only ever hidden here, while the third is set explicitly either way;
        // no later method changes either group's visibility.
        if (!StringUtil.isNotEmpty(tab2Str)) {
            tabGroup2.setVisibility(GONE);
        }
        if (!StringUtil.isNotEmpty(tab3Str)) {
            tabGroup3.setVisibility(GONE);
        } else {
            tabGroup3.setVisibility(VISIBLE);
        }
        tab1Text.setText(tab1Str);
        tab2Text.setText(tab2Str);
        tab3Text.setText(tab3Str);
        // Starts on the first tab without calling the listener, which cannot be set yet during
        // construction.
        setTvStrong(0);
        tab1Layout.setOnClickListener(this);
        tab2Layout.setOnClickListener(this);
        tab3Layout.setOnClickListener(this);
    }

    /**
     * Index 0, 1 or 2 bolds and selects that tab's text through AppHelper's setFakeBold and shows
     * only its indicator; any other index leaves the tabs as they were. Indicators are deselected
     * by hiding them, not by clearing their selected state.
     */
    public void setTvStrong(int index) {
        if (index == 0) {
            AppHelper.getInstance().setFakeBold(tab1Text, true);
            AppHelper.getInstance().setFakeBold(tab2Text, false);
            AppHelper.getInstance().setFakeBold(tab3Text, false);
            tab1Text.setSelected(true);
            tab2Text.setSelected(false);
            tab3Text.setSelected(false);
            tab1Indicator.setVisibility(View.VISIBLE);
            tab1Indicator.setSelected(true);
            tab2Indicator.setVisibility(View.GONE);
            tab3Indicator.setVisibility(View.GONE);
        } else if (index == 1) {
            AppHelper.getInstance().setFakeBold(tab2Text, true);
            AppHelper.getInstance().setFakeBold(tab1Text, false);
            AppHelper.getInstance().setFakeBold(tab3Text, false);
            tab2Text.setSelected(true);
            tab1Text.setSelected(false);
            tab3Text.setSelected(false);
            tab2Indicator.setVisibility(View.VISIBLE);
            tab2Indicator.setSelected(true);
            tab1Indicator.setVisibility(View.GONE);
            tab3Indicator.setVisibility(View.GONE);
        } else if (index == 2) {
            AppHelper.getInstance().setFakeBold(tab3Text, true);
            AppHelper.getInstance().setFakeBold(tab2Text, false);
            AppHelper.getInstance().setFakeBold(tab1Text, false);
            tab3Text.setSelected(true);
            tab1Text.setSelected(false);
            tab2Text.setSelected(false);
            tab3Indicator.setVisibility(View.VISIBLE);
            tab3Indicator.setSelected(true);
            tab1Indicator.setVisibility(View.GONE);
            tab2Indicator.setVisibility(View.GONE);
        }
    }

    /**
     * Only changes the label; a tab group hidden at construction stays hidden even if text is set
     * here.
     */
    public void setTextTab1(String text) {
        tab1Text.setText(text);
    }

    public void setTextTab2(String text) {
        tab2Text.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already selected still restyles it and notifies the listener
        // again with the same index.
        switch (v.getId()) {
            case R.id.re_tab1:
                setTvStrong(0);
                if(tabListener!=null){
                    tabListener.onTabSelected(0);
                }
                break;
            case R.id.re_tab2:
                setTvStrong(1);
                if(tabListener!=null){
                    tabListener.onTabSelected(1);
                }
                break;
            case R.id.re_tab3:
                setTvStrong(2);
                if(tabListener!=null){
                    tabListener.onTabSelected(2);
                }
                break;
            default:
                break;
        }
    }

    public interface TabSelectListener {
        void onTabSelected(int index);
    }

    /**
     * Passing null stops notifications, while the selection styling on each tap still happens.
     */
    public void setListener(TabSelectListener listener) {
        this.tabListener = listener;
    }

    public void setGoneBottomView(boolean isGone) {
        if (isGone) bottomView.setVisibility(GONE);
        else bottomView.setVisibility(VISIBLE);
    }
}
