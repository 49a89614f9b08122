package com.renlabex.commen.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. init(view) runs once the view exists, then data(). lazyLoad()
 * runs whenever the fragment becomes visible, either as a pager page (setUserVisibleHint) or by
 * show/hide (onHiddenChanged); isVisible records that state and isInitial that init has run.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;

    /** True while the fragment is the one shown to the user. */
    protected boolean isVisible;

    /** True once init(view) has run on the current view. */
    protected boolean isInitial;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The fragment must be attached to an Activity; the cast fails otherwise.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // before() runs on every view creation, ahead of inflating.
        before();
        // attachToRoot is false because the fragment manager adds the view itself.
        return inflater.inflate(layoutID(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        // Set between init and data, so data() already sees isInitial true.
        isInitial = true;
        data();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so the next view creation counts as not yet initialised until init runs on it.
        isInitial = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super; pager visibility and hide/show both drive the same
        // onVisible/onInvisible pair.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isVisible = false;
            onInvisible();
        } else {
            isVisible = true;
            onVisible();
        }
    }

    public abstract int layoutID();

    public abstract void init(View view);

    public void before() {
    }

    public void data() {
    }

    public void lazyLoad() {
    }

    public void onVisible() {
        // lazyLoad can run before the view exists, as on an early pager hint; overrides can check
        // isInitial.
        lazyLoad();
    }

    public void onInvisible() {
    }
}
