/*
 * Popup window that fills the screen width and dims the host activity while it is shown.
 * showAtLocation shows the popup only when an activity is held, then lowers the window's alpha and
 * dimAmount to 0.7. dismiss sets both back to 1. The first constructor gives a wrap-content,
 * non-focusable popup that ignores outside touches and uses animation style 0. The boolean variant
 * fills the height, takes focus, accepts outside touches and routes intercepted touches to the
 * activity. The int variant takes its animation style from the caller.
 */
package com.renlabex.commen.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 中间窗口的popupWindow
 */

public class CenterMenuDialog extends PopupWindow {

    private View mMenuView;
    private Activity activity;
    /**
     * Passed to setAnimationStyle; in PopupWindow, 0 turns the show and hide animations off.
     */
    private int anim = 0;

    public CenterMenuDialog(Activity context, View mMenuView) {
        super(context);
        this.mMenuView = mMenuView;
        this.activity = context;
        // 导入布局
        this.setContentView(this.mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体是否可获取焦点
        this.setFocusable(false);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(anim);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable());
        // 布置点击窗体外是否可关闭窗体
        this.setOutsideTouchable(false);
    }

    /**
     * The boolean argument is not read; this variant always enables focus and outside touches.
     */
    public CenterMenuDialog(Activity context, View mMenuView, boolean outTouchable) {
        super(context);
        this.mMenuView = mMenuView;
        this.activity = context;
        // 导入布局
        this.setContentView(this.mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体是否可获取焦点
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(anim);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable());
        // 布置点击窗体外是否可关闭窗体
        this.setOutsideTouchable(true);

        // 触摸事件交给activity处理
        this.setTouchInterceptor((v, event) -> {
            // The popup's own handling of the event is bypassed when the activity's onTouchEvent
            // returns true.
            return context.onTouchEvent(event);
        });
    }

    public CenterMenuDialog(Activity context, View mMenuView, int menuWindowAnim) {
        super(context);
        this.mMenuView = mMenuView;
        this.activity = context;
        // 导入布局
        this.setContentView(this.mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体是否可获取焦点
        this.setFocusable(false);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(menuWindowAnim);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable());
        // 布置点击窗体外是否可关闭窗体
        this.setOutsideTouchable(true);
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Every constructor stores its Activity argument, so this is false only when null was
        // passed in.
        if (activity != null) {
            super.showAtLocation(parent, gravity, x, y);
            setScreenBgDarken(activity);
        }
    }

    @Override
    public void dismiss() {
        // The background is restored after the popup closes; this pairs with the darkening done in
        // showAtLocation.
        super.dismiss();
        setScreenBgLight(activity);
    }

    /**
     * 弹窗出现时背景变暗
     */
    private void setScreenBgDarken(Activity mActivity) {
        // The attributes are changed on the object fetched here, and only take effect once they
        // are written back through setAttributes.
        final WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        // Makes the whole activity window 70% opaque behind the popup.
        lp.alpha = 0.7f;
        lp.dimAmount = 0.7f;
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * 弹窗消失时背景恢复
     */
    private void setScreenBgLight(Activity mActivity) {
        final WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        // Alpha 1 brings the activity window back to fully opaque.
        lp.alpha = 1f;
        lp.dimAmount = 1f;
        mActivity.getWindow().setAttributes(lp);
    }

    public View getmMenuView() {
        return mMenuView;
    }
}
