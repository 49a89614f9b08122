/*
 * Calls the app's API interfaces through their Retrofit clients and collects each result in an
 * Outcome. Outcome is a BaseObserver that records either the parsed data or the failure code,
 * message and throwable. call subscribes with the app's IO-to-main schedulers and polls until
 * Outcome.code is set, which both callbacks write last. The sign test builds a request, lets
 * PhoneUtils add its parameters, and recomputes the sign from the other values in key order.
 */
package com.renlabex.cleaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renlabex.admodule.net.ZXADClient;
import com.renlabex.cms.ad.upload.model.NewsEntity;
import com.renlabex.cms.ad.upload.model.Response;
import com.renlabex.commen.NetConfig;
import com.renlabex.commen.module.VersionEntity;
import com.renlabex.commen.net.ApiClient;
import com.renlabex.commen.net.BaseObserver;
import com.renlabex.commen.net.RxSchedulers;
import com.renlabex.commen.utils.PhoneUtils;
import com.renlabex.video.page.model.VideoEntity;
import com.renlabex.video.page.net.VideoApiClient;
import com.valrinix.ces.jni.CesCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.TreeMap;

import io.reactivex.Observable;
import okhttp3.HttpUrl;
import okhttp3.Request;

/** The app's Retrofit clients against the backend stand-in, BaseObserver's status branches, and the request sign. */
@RunWith(RobolectricTestRunner.class)
public class NetTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /**
     * JUnit creates a new test instance per test, so each test gets its own AppHost.
     */
    private final AppHost host = new AppHost();

    @Test
    public void videoListAndAdSlotsArriveParsed() {
        List<VideoEntity> videos = call(VideoApiClient.INSTANCE.getVideoInfoApi().getVideoList("small_video_list_bigimage")).data;
        // The list holds four entries: entry 2 has type 3 and an ad code id, and entry 3 asks for
        // the H5 detail page.
        assertEquals(4, videos.size());
        assertEquals("绿色短视频", videos.get(0).getTitle());
        assertEquals(NetConfig.BASE_FEED_URL + "files/video1.mp4", videos.get(0).getPlayUrl());
        assertEquals(NetConfig.BASE_FEED_URL + "files/cover1.png", videos.get(0).getImages().get(0));
        assertEquals(3, videos.get(2).getType());
        assertEquals("900000201", videos.get(2).getCodeId());
        assertEquals(1, videos.get(3).getUseH5DetailUrl());

        List<NewsEntity> splash = call(ZXADClient.INSTANCE.getAdApi().getAd("splash")).data;
        assertEquals(1, splash.size());
        assertEquals("900000101", splash.get(0).getCodeId());
        // An unknown slot is still a success with code "200"; only the list is empty.
        Outcome<List<NewsEntity>> none = call(ApiClient.getAdApi().getAd("no_such_slot"));
        assertEquals("200", none.code);
        assertTrue(none.data.isEmpty());

        // A successful response without data still reaches onSuccess, leaving data null.
        Outcome<VersionEntity> noData = call(ApiClient.getUserApi().getVersion(NetConfig.BASE_URL + "logCollection/log/v1/userLogCollection"));
        assertEquals("200", noData.code);
        assertNull(noData.data);
    }

    @Test
    public void unknownPackageAndNetworkErrorReachOnFailure() throws Exception {
        Outcome<VersionEntity> unknown = call(ApiClient.getUserApi().getVersion(NetConfig.Other.URL_USER_VERSION + "com.example.unknown"));
        assertEquals("404", unknown.code);
        assertEquals("no version for package com.example.unknown", unknown.msg);
        // The server's message arrives both as the msg argument and as the throwable's message.
        assertEquals(unknown.msg, unknown.error.getMessage());

        int closed;
        // Port 0 asks the OS for a free port. Closing the socket at the end of the try leaves that
        // port without a listener, so the request below is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        Outcome<VersionEntity> offline = call(ApiClient.getUserApi().getVersion("http://127.0.0.1:" + closed + "/api/v1/version/com.renlabex.cleaning"));
        // A refused connection maps to code "103" and the connect-failure message, with the
        // ConnectException as the error.
        assertEquals("103", offline.code);
        assertEquals("网络连接失败", offline.msg);
        assertTrue(offline.error instanceof java.net.ConnectException);
    }

    @Test
    public void requestSignIsDigestOfValuesInKeyOrder() throws Exception {
        // slotName appears twice. After addParam each name must carry one value, with the later
        // "feed" winning, while pkg keeps "other".
        Request request = new Request.Builder().url(NetConfig.BASE_AD_URL + "v3/ads?slotName=splash&pkg=other&slotName=feed").build();
        HttpUrl.Builder builder = request.url().newBuilder();
        PhoneUtils.INSTANCE.addParam(request, builder);
        HttpUrl url = builder.build();

        // TreeMap orders keys in natural String order, which is the order the sign input is built
        // in; sign itself is left out.
        TreeMap<String, String> sorted = new TreeMap<>();
        for (String name : url.queryParameterNames()) {
            assertEquals(name, 1, url.queryParameterValues(name).size());
            if (!name.equals("sign")) sorted.put(name, url.queryParameter(name));
        }
        assertEquals("feed", sorted.get("slotName"));
        assertEquals("other", sorted.get("pkg"));
        assertTrue(sorted.containsKey("ts") && sorted.containsKey("device_uuid"));
        StringBuilder values = new StringBuilder();
        for (String value : sorted.values()) values.append(value);
        // If only device_uuid, pkg, slotName and ts were present, the input would be the uuid,
        // then "other", "feed" and the timestamp, joined with no separator.
        assertEquals(CesCore.Companion.getInstance().Sgwork(values.toString()), url.queryParameter("sign"));
    }

    private <T> Outcome<T> call(Observable<Response<T>> request) {
        Outcome<T> outcome = new Outcome<>();
        // The callbacks run on the scheduler's delivery thread, so the test thread waits up to 15
        // seconds for code to appear.
        request.compose(RxSchedulers.<Response<T>>observableIO2Main()).subscribe(outcome);
        assertTrue(host.waitFor(() -> outcome.code != null, 15_000));
        return outcome;
    }

    private static final class Outcome<T> extends BaseObserver<T> {
        /**
         * code is volatile and written after data, msg and error, so once waitFor sees it
         * non-null, those earlier writes are visible too.
         */
        volatile String code;
        T data;
        String msg;
        Throwable error;

        @Override
        public void onSuccess(T t) {
            data = t;
            // Written last, so any reader that sees code also sees data.
            code = "200";
        }

        @Override
        public void onFailure(Throwable e, String code, String msg) {
            error = e;
            this.msg = msg;
            this.code = code;
        }
    }
}
