/*
 * Keeps process-wide static state for one bottom navigation bar. That state is two lists, tabs and
 * their ids, which bindTabWithData fills in step, plus the selected id and a single listener. A
 * tab click passes the tab's view id to selectTabInternal. That method swaps the selected and
 * unselected visuals, records the id, then notifies the listener. Because the lists only grow,
 * clear must run before the tabs are bound again. Since everything is static, every bar in the
 * process shares this state.
 */
package com.renlabex.commen.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.renlabex.commen.R;

import java.util.ArrayList;

/**
 * 此类主要用于管理NavigationBottomView
 */
public class BottomNavigationHelper {

    /**
     * Starts at 1, so a first selectTabInternal(1) takes the same-id branch and only reselects
     * that tab.
     */
    private static int mSelectedId = 1;

    //bottomNavigation的监听
    private static NavigationBottomView.OnTabSelectedListener mTabSelectedListener;

    //保存底部按钮的集合
    private static ArrayList<NavigationBottomTab> mBottomNavigationTabs = new ArrayList<>();
    /**
     * Kept in parallel with mBottomNavigationTabs: bindTabWithData appends to both in one call, so
     * index i in each refers to the same tab.
     */
    private static ArrayList<Integer> mBottomNavigationIds = new ArrayList<>();
    private static int oldPosition = 1;

    public static void setTabSelectedListener(NavigationBottomView.OnTabSelectedListener tabSelectedListener) {
        mTabSelectedListener = tabSelectedListener;
    }

    /**
     * Example: with 1 selected, selectTabInternal(3) unselects the tab at getPosition(1), selects
     * the tab at getPosition(3) and stores 3. While 13 is selected, every tab is visited and
     * matched by mId instead. The listener fires even when the id is unchanged.
     */
    public static void selectTabInternal(int id) {
        if (mSelectedId != id) {
            if (mSelectedId == 13) {
                //当前选中id为13时，逐个设置所有tab的选中状态
                for (NavigationBottomTab tab : mBottomNavigationTabs) {
                    if (tab.mId == id) {
                        tab.select();
                    } else {
                        tab.unSelect();
                    }
                }
            } else {
                mBottomNavigationTabs.get(getPosition(mSelectedId)).unSelect();
                mBottomNavigationTabs.get(getPosition(id)).select();
            }
            mSelectedId = id;
        } else {
            // Calling select() again on the current tab lets NavigationBottomTab treat it as a
            // reselect.
            mBottomNavigationTabs.get(getPosition(id)).select();
        }

        if (mTabSelectedListener != null) {
            mTabSelectedListener.onTabSelected(id);
        }
    }

    /**
     * An id that was never bound maps to position 0, so the first tab is used rather than
     * indexOf's -1.
     */
    public static int getPosition(int id) {
        int position = mBottomNavigationIds.indexOf(id);
        return position == -1 ? 0 : position;
    }

    /**
     * 切换模式 改变底部按钮样式
     *
     * @param mode .
     */
    public static void switchMode(String mode) {
        // The tab with id 13 is skipped; every other tab receives the mode string.
        for (NavigationBottomTab tab : mBottomNavigationTabs) {
            if (tab.mId != 13) {
                tab.setNavigationIcon(mode);
            }
        }
    }

    public static int getSelectedId() {
        return mSelectedId;
    }

    //将tab加入到bottomNavigationView中去
    static void bindTabWithData(NavigationBottomView view, final BottomNavigationItem bottomNavigationItem) {
        Context context = view.getContext();

        // Title colors are fixed resource ids here, so every tab shares the same unselected and
        // selected text colors.
        NavigationBottomTab tab = new NavigationBottomTab(context, bottomNavigationItem.getTitle(), bottomNavigationItem.getIcon(context),
                bottomNavigationItem.getSelectedIcon(context), R.color.color_9296a0, R.color.color_43A0FD, bottomNavigationItem.getmId(), bottomNavigationItem.isShowDrop());
        mBottomNavigationIds.add(bottomNavigationItem.getmId());
        //add into view
        view.addView(tab);
        //点击事件和变色事件
        final View.OnClickListener tabClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view's id equals the tab's mId, because NavigationBottomTab.initView
                // calls setId(mId).
                int id = view.getId();
                selectTabInternal(id);
            }
        };
        tab.setOnClickListener(tabClickListener);

        mBottomNavigationTabs.add(tab);
    }

    /**
     * Only the lists are emptied; mSelectedId and the listener keep their values.
     */
    public static void clear() {
        mBottomNavigationTabs.clear();
        mBottomNavigationIds.clear();
    }

    /**
     * Acts only when more than three tabs are bound, and then toggles the marker on the third tab,
     * at index 2.
     */
    public static void setDropShowOrHint(boolean isDropShow) {
        if (mBottomNavigationTabs != null && mBottomNavigationTabs.size() > 3) {
            mBottomNavigationTabs.get(2).setDropShowOrHint(isDropShow);
        }
    }
}
