package com.renlabex.admodule.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.renlabex.admodule.ad.entiry.CsjAdvID;
import com.renlabex.admodule.ad.entiry.GdtAdvID;

/**
 * Description: 广告配置, read from a JSON string ({"csjAdvID":{"csj_appID":...},"gdtAdvID":{"gdt_appID":...}}).
 */
public class AdConfig {

    /**
     * Null until initStr is given a non-empty config; AdvExecute then loads no ads.
     */
    public static AdConfig adConfig;

    /**
     * Field names match the JSON keys, since Gson maps fields by name.
     */
    private CsjAdvID csjAdvID;
    private GdtAdvID gdtAdvID;

    /**
     * Parses the config and starts the CSJ SDK with its app id.
     * @param isDebug the SDK's debug switch
     */
    public static void initStr(Context context, String configStr, boolean isDebug) {
        // Gson gives null for a null or empty string, which leaves adConfig null.
        adConfig = new Gson().fromJson(configStr, AdConfig.class);
        // The CSJ SDK is only started when the config has a csjAdvID; the GDT id is only kept.
        if (adConfig != null && adConfig.csjAdvID != null) {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(adConfig.csjAdvID.getCsj_appID())
                    .debug(isDebug)
                    .build());
        }
    }

    public CsjAdvID getCsjAdvID() {
        return csjAdvID;
    }

    public GdtAdvID getGdtAdvID() {
        return gdtAdvID;
    }
}
