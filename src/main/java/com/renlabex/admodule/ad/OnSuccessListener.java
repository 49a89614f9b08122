package com.renlabex.admodule.ad;

/**
 * Both callbacks go to the same listener, so an implementation must handle either outcome.
 */
public interface OnSuccessListener {
    void onFail(int failCode);

    /**
     * Reports a result by position and offset together with a checked state.
     */
    void onComplete(int position, int offset, boolean isChecked);
}
