/*
 * One tab of the bottom bar. It inflates a layout holding an icon, a drop marker and a label, then
 * switches between unselected and selected icons and title colors. BottomNavigationHelper builds
 * it with a title, two icons, two color resource ids, an id and a drop flag. initView reads those
 * fields, so the constructor assigns them before calling it. The view id is set to mId, which the
 * helper's click listener relies on. select plays a scale animation each time. Selecting tab 2
 * again while it is already selected posts "refresh_news" on RxBus.
 */
package com.renlabex.commen.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.renlabex.commen.R;
import com.renlabex.commen.base.AppliContext;
import com.renlabex.commen.utils.RxBus;

/**
 * 此类是对bottom Navigation bar 上面的item的创建，主要用于其图标的定义，tab的定义
 */

public class NavigationBottomTab extends RelativeLayout {
    //未选中与选中时的图标
    private Drawable mCompactIcon, mCompactSelectIcon;
    private ImageView iconView;
    private ImageView dropView;
    private TextView labelView;
    //选中时图标的缩放动画
    private Animation scaleAnimation;
    private String mTitle;
    /**
     * Also used as this view's id; the helper matches tabs on it.
     */
    public int mId;
    //选中的情况下
    private boolean isSelected = false;
    private int rotation = 0;
    private Context mContext;
    //tab初始颜色
    private int mTitleColor;
    private int mTitleSelectColor;
    //是否显示小黑块
    private boolean mIsShowDrop;

    /**
     * Inflation constructors run initView with no title, icons or id set, so mId and both colors
     * stay 0.
     */
    public NavigationBottomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public NavigationBottomTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public NavigationBottomTab(Context context, String mTitle, Drawable mCompactIcon, Drawable mCompactSelectIcon, int titleColor, int titleSelectColor, int id, boolean isShowDrop) {
        super(context);
        this.mContext = context;
        this.mTitle = mTitle;
        this.mCompactIcon = DrawableCompat.wrap(mCompactIcon);

        this.mCompactSelectIcon = DrawableCompat.wrap(mCompactSelectIcon);

        this.mId = id;

        this.mTitleColor = titleColor;
        this.mTitleSelectColor = titleSelectColor;

        this.mIsShowDrop = isShowDrop;
        // Must come last because initView reads mIsShowDrop, mTitle and mId.
        initView();
    }

    private void initView() {
        // Loaded once through the application context and reused on every select.
        scaleAnimation = AnimationUtils.loadAnimation(AppliContext.get(), R.anim.anim_bottom_button);
        // LinearLayout params with weight 1 give each tab an equal share of the width inside a
        // horizontal LinearLayout parent.
        LinearLayout.LayoutParams containerParams = new LinearLayout
                .LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        containerParams.weight = 1;
        containerParams.gravity = Gravity.CENTER_VERTICAL;
        this.setLayoutParams(containerParams);

        // Inflated without attaching, so the returned view is the layout's own root; addView adds
        // it once the children are set up.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_navigation_bottom_tab, this, false);
        this.iconView = contentView.findViewById(R.id.id_navigation_tab_icon);
        this.dropView = contentView.findViewById(R.id.id_item_bottom_tab_drop);
        //黑块的显隐
        this.dropView.setVisibility(mIsShowDrop == false ? GONE : VISIBLE);

        this.labelView = contentView.findViewById(R.id.id_item_bottom_tab_text);
        //default status
        this.labelView.setText(mTitle);
        // Sets the starting icon and title color; it needs iconView and labelView, which are
        // looked up just above.
        unSelect();
        addView(contentView);
        // The helper's click listener uses this id to pick the tab.
        this.setId(mId);
    }


    public void select() {
        //正在选中的情况下 刷新
        if (isSelected && mId == 2) {
            RxBus.get().post("refresh_news", 0);
        }
        isSelected = true;
        iconView.setImageDrawable(mCompactSelectIcon);
        iconView.startAnimation(scaleAnimation);
        // A zero color id leaves the title unchanged, and tab 13 keeps its unselected title color.
        if (0 != mTitleSelectColor && mId != 13) {
            labelView.setTextColor(getContext().getResources().getColor(mTitleSelectColor));
        }

    }

    public void unSelect() {
        isSelected = false;
        iconView.setImageDrawable(mCompactIcon);
        // A color resource id of 0 skips the lookup and leaves the current text color.
        if (mTitleColor != 0) {
            labelView.setTextColor(getContext().getResources().getColor(mTitleColor));
        }
    }

    /**
     * Takes a color value directly, not a resource id like the constructor's color parameters.
     */
    public void setSelectColor(int color) {
        labelView.setTextColor(color);
    }

    public void setNavigationIcon(String iconPath) {
    }

    /**
     * 设置小黑块的显隐
     *
     * @param show 是否显示
     */
    public void setDropShowOrHint(boolean show) {
        // dropView is null only if the inflated layout lacks the marker view.
        if (dropView != null) {
            if (show) {
                dropView.setVisibility(View.VISIBLE);
            } else {
                dropView.setVisibility(View.GONE);
            }
        }
    }

}
