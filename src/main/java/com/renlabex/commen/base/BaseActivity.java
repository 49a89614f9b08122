package com.renlabex.commen.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: before() runs ahead of setContentView(layoutID()), then
 * init(savedInstanceState), which calls init() and data().
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private boolean mNeedGoneNavigationBar = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // before() runs ahead of the layout, so subclasses set flags such as
        // setNeedGoneNavigationBar there.
        before();
        if (mNeedGoneNavigationBar) {
            hideNavigationBar();
        }
        // The layout is set before init, so views can be looked up in init() and data().
        setContentView(layoutID());
        init(savedInstanceState);
    }

    public abstract int layoutID();

    public abstract void init();

    public void before() {
    }

    public void init(@Nullable Bundle savedInstanceState) {
        // Subclasses overriding this must call super to keep init() and data() running.
        init();
        data();
    }

    public void data() {
    }

    /**
     * Screens that set this in before() get the navigation bar hidden before their layout is set.
     */
    public void setNeedGoneNavigationBar(boolean needGoneNavigationBar) {
        mNeedGoneNavigationBar = needGoneNavigationBar;
    }

    public void hideNavigationBar() {
        View decorView = getWindow().getDecorView();
        // Immersive sticky lets a swipe show the bar briefly before it hides again.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }
}
