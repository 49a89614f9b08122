/*
 * Bottom tab bar laid out as a horizontal row. setItemData builds the tabs through static methods
 * of BottomNavigationHelper, which binds each tab's data into this view. The tab-selected listener
 * is handed straight to that helper and is not kept by this view.
 */
package com.renlabex.commen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.renlabex.commen.R;

/**
 * The main screen's bottom bar: a horizontal row of NavigationBottomTabs managed by
 * BottomNavigationHelper.
 */
public class NavigationBottomView extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    public NavigationBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Orientation is set in code, so any orientation given in the layout XML is replaced.
        setOrientation(HORIZONTAL);
    }

    public void setTabSelectedListener(OnTabSelectedListener listener) {
        // The listener goes to a static method, so it is held by the helper rather than by this
        // instance.
        BottomNavigationHelper.setTabSelectedListener(listener);
    }

    /**
     * Binds the four tabs, ids 0 to 3: Home, High, Video, Me.
     */
    public void setItemData() {
        // Both the child views and the helper are cleared before binding, so setItemData can run
        // again without leaving the old tab views in the row.
        removeAllViews();
        BottomNavigationHelper.clear();
        BottomNavigationHelper.bindTabWithData(this, new BottomNavigationItem(0, "首页",
                R.drawable.icon_tab_home_normal, R.drawable.icon_tab_home_select, false));
        BottomNavigationHelper.bindTabWithData(this, new BottomNavigationItem(1, "高级",
                R.drawable.icon_tab_high_normal, R.drawable.icon_tab_high_select, false));
        BottomNavigationHelper.bindTabWithData(this, new BottomNavigationItem(2, "视频",
                R.drawable.icon_tab_video_normal, R.drawable.icon_tab_video_select, false));
        BottomNavigationHelper.bindTabWithData(this, new BottomNavigationItem(3, "我的",
                R.drawable.icon_tab_me_normal, R.drawable.icon_tab_me_select, false));
    }
}
