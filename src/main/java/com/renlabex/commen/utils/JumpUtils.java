/*
 * Builds an Intent for a target screen, adds FLAG_ACTIVITY_NEW_TASK and starts it from
 * AppContext.get(). activityJump takes a ready Intent; the other three ask RounterApi, found
 * through RounterBus, to build the Intent from their arguments. Every method catches any exception
 * and shows a toast asking the user to update, so callers never see a failure.
 */
package com.renlabex.commen.utils;

import android.content.Intent;

import com.renlabex.commen.AppContext;
import com.renlabex.commen.router.RounterApi;
import com.renlabex.commen.router.RounterBus;

public class JumpUtils {
    //intent activity 跳转
    public static void activityJump(Intent intent) {
        try {
            // The caller's Intent is changed in place. The new-task flag lets startActivity run
            // from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intent);
        } catch (Exception e) {
            // Every failure ends here, such as no activity resolving the Intent. The user gets the
            // update-version toast and nothing is rethrown.
            Utils.showToast(AppContext.get(), "该版本暂不支持，请更新版本！");
        }
    }

    //h5跳转
    public static void h5Jump(String title, String url) {
        try {
            // A failed router lookup also lands in the catch. So does a null Intent, because
            // addFlags then throws inside the try.
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentActivityWeb(title, url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intent);
        } catch (Exception e) {
            Utils.showToast(AppContext.get(), "该版本暂不支持，请更新版本！");
        }
    }

    public static void gatherJump(String cChannel, String pid, String albumId, String description, String area, String tvYear, String score, String contentType, String name, String image, boolean topVisibleFlag, String availableMediaNum, String playCnt) {
        //聚星歌手
        try {
            // All thirteen arguments pass through unchanged and in the same order. The router
            // builds the Intent, so what each field means is decided there.
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentActivityGather(
                    cChannel,
                    pid,
                    albumId,
                    description,
                    area,
                    tvYear,
                    score,
                    contentType,
                    name,
                    image,
                    topVisibleFlag,
                    availableMediaNum,
                    playCnt
            );
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intent);
        } catch (Exception e) {
            Utils.showToast(AppContext.get(), "该版本暂不支持，请更新版本！");
        }
    }

    public static void starlistJump(String cChannel, String pid, String albumId, String name) {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentActivityStarList(
                    cChannel,
                    pid,
                    albumId,
                    name
            );
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intent);
        } catch (Exception e) {
            Utils.showToast(AppContext.get(), "该版本暂不支持，请更新版本！");
        }
    }
}
