/*
 * Turns each wrapped server reply into one onSuccess or onFailure call chosen by its status
 * string: 200 unwraps result.data, 101 ends the session, 160 posts a refresh event and fails, and
 * any other status fails with the server message. Transport and parse errors reach onFailure under
 * code 103. The handle from onSubscribe is kept only so onComplete can dispose of it.
 */
package com.renlabex.commen.net;

import android.content.Intent;
import android.text.TextUtils;

import com.renlabex.cms.Constant;
import com.renlabex.cms.ad.upload.model.Response;
import com.renlabex.commen.AppContext;
import com.renlabex.commen.router.RounterApi;
import com.renlabex.commen.router.RounterBus;
import com.renlabex.commen.utils.RxBus;
import com.renlabex.commen.utils.RxExceptionUtil;
import com.renlabex.commen.utils.SettingPreference;
import com.renlabex.commen.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<Response<T>> {
    private Disposable disposable;

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e, String code, String msg);

    @Override
    public void onNext(@NonNull Response<T> response) {
        // TextUtils.equals accepts null, so a missing status matches no code and falls to the
        // final failure branch.
        if (TextUtils.equals(response.getStatus(), "200")) {
        	if(response.getResult()!=null && response.getResult().getData()!=null){
        		onSuccess(response.getResult().getData());
        	}else{
        		// A 200 reply with no result or no data still counts as success, so onSuccess must
        		// accept null.
        		onSuccess(null);
        	}
        } else if (TextUtils.equals(response.getStatus(), "101")) {
            // A stored token means the session was live. Token and user are cleared and login
            // opens from the application context, which needs FLAG_ACTIVITY_NEW_TASK. onFailure is
            // not called on this path.
            if (!TextUtils.isEmpty(SettingPreference.getUserToken())) {
                SettingPreference.saveToken("");
                SettingPreference.saveUserInfo(null);
                // Constant.Param.isLocal picks the local login screen over the normal one.
                Intent intent = Constant.Param.isLocal ? RounterBus.getRounter(RounterApi.class).getIntentActivityLocalLogin() : RounterBus.getRounter(RounterApi.class).getIntentActivityLogin();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.get().startActivity(intent);
                Utils.showToast(AppContext.get(), "登录失效,请重新登录");
            } else {
                // Already logged out by an earlier 101: the caller gets the failure instead.
                onFailure(new Exception(response.getMsg()), response.getStatus(), response.getMsg());
            }
        } else if (TextUtils.equals(response.getStatus(), "160")) {
            RxBus.get().post("update_de_file", true);
            // The throwable is null here, so onFailure implementations must not dereference it.
            onFailure(null,"160","请重试");
        } else {
            onFailure(new Exception(response.getMsg()), response.getStatus(), response.getMsg());
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        onFailure(e, "103", RxExceptionUtil.exceptionHandler(e));
    }

    @Override
    public void onComplete() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        disposable = d;
    }

}
