package com.renlabex.admodule.ad;

/**
 * Both callbacks go to the same listener, so an implementation must handle either outcome.
 */
public interface OnSuccessListener {
    void onFail(int advID);

    /**
     * Reports the ad's advID with the gold to credit and whether the ad was shown.
     */
    void onComplete(int advID, int gold, boolean isShowAdv);
}
