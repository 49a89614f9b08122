package com.renlabex.commen.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * Holds the data used to build one NavigationBottomTab. Icons given as resources take precedence
 * over icons given as drawables.
 */
public class BottomNavigationItem {

    private Drawable mIcon;
    private int mIconResource;
    private Drawable mSelectedIcon;
    private int mSelectedIconResource;
    private String mTitle;
    private int mId;

    private boolean isShowDrop;

    public BottomNavigationItem(int id, String title, @DrawableRes int icon, @DrawableRes int selectedIcon, boolean isShowDrop) {
        mIconResource = icon;
        mSelectedIconResource = selectedIcon;
        mId = id;
        mTitle = title;
        this.isShowDrop = isShowDrop;
    }


    /**
     * Set the selected icon as a {@link Drawable}.
     *
     * @param drawable the drawable to be used as the selected icon.
     * @return this object for method chaining
     */
    public BottomNavigationItem setSelectedIcon(Drawable drawable) {
        // A null drawable is ignored, so an earlier value is kept.
        if (drawable != null) {
            mSelectedIcon = drawable;
        }
        return this;
    }


    /**
     * Set the selected icon by a drawable resource
     *
     * @param icon the icon to be used as the selected icon.
     * @return this object for method chaining
     */
    public BottomNavigationItem setSelectedIconResource(@DrawableRes int icon) {
        mSelectedIconResource = icon;
        return this;
    }

    public Drawable getIcon(Context context) {
        // A resource id of 0 means none was set. In that case the stored drawable, which may be
        // null, is used.
        if (mIconResource != 0) {
            return ContextCompat.getDrawable(context, mIconResource);
        }
        //default
        return mIcon;
    }

    /**
     * A nonzero mSelectedIconResource overrides any drawable set through setSelectedIcon.
     */
    public Drawable getSelectedIcon(Context context) {
        if (mSelectedIconResource != 0) {
            return ContextCompat.getDrawable(context, mSelectedIconResource);
        }
        //default
        return mSelectedIcon;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * This id becomes the tab's view id and its key in BottomNavigationHelper.
     */
    public int getmId() {
        return mId;
    }

    public boolean isShowDrop() {
        return isShowDrop;
    }

    public void setShowDrop(boolean showDrop) {
        isShowDrop = showDrop;
    }
}
