/*
 * Plays a timed cleaning animation while a background thread deletes a list of files found by an
 * earlier scan, then opens RubbishFinishActivity and closes itself. init reads the "type" and
 * "size" extras and splits size into a number and a unit. It starts a rotating image and posts two
 * message chains to one handler. The view chain steps through codes 100 to 108 and then 110 at
 * fixed delays. The counter chain on code 109 repeats every 10 ms. The deletion task runs apart
 * from both chains, and nothing waits for it to end.
 */
package com.renlabex.work.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.renlabex.admodule.AdManager;
import com.renlabex.admodule.listener.ZXADRewardVideoListener;
import com.renlabex.commen.base.BaseActivity;
import com.renlabex.commen.utils.StatusBarUtils;
import com.renlabex.work.R;
import com.renlabex.work.utils.SDCardUtils;
import com.renlabex.work.utils.SdcardScanUtils;
import com.renlabex.work.utils.WindowManagerUtils;

import java.math.BigDecimal;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jetbrains.annotations.NotNull;

public class ClearingActivity extends BaseActivity {
    private static final String TAG = "ClearingActivity";
    /**
     * Message codes for the handler chain.
     */
    private static final int Complete_type = 108;
    private static final int Do_Add_type = 109;
    private static final int Fifth_Visible_type = 104;
    private static final int First_Visible_type = 100;
    private static final int Fourth_Visible_type = 103;
    private static final int Layout_Gone_Start_type = 106;
    private static final int Layout_To_Center_Start_type = 107;
    private static final int Less_Start_type = 105;
    private static final int Second_Visible_type = 101;
    private static final int Third_Visible_type = 102;
    private static final int  To_Advertise_type = 110;

    /**
     * Target number parsed from size in init. It stays zero when size carries none of the units
     * checked there.
     */
    BigDecimal bigSize = BigDecimal.ZERO;
    private ImageView img;
    private ImageView img_ad;
    private ImageView img_complete;
    private ImageView img_file;
    private ImageView img_other;
    private ImageView img_sd;
    private ImageView img_unuse;
    private RelativeLayout layout_clear;
    private LinearLayout layout_size;
    /**
     * Original size text with its unit. The counter shows it as the final value once counting
     * ends.
     */
    private String size;
    private TextView tv_hint;
    private TextView tv_size;
    /**
     * Selects which scanned list doDeleteFile empties: "0" or "1". Any other value deletes
     * nothing.
     */
    private String type;

    /**
     * Running value shown by the counter. The code-109 step raises it toward bigSize.
     */
    BigDecimal currentSize = new BigDecimal("0");
    /**
     * Unit suffix added to each counter frame. It is "M", "G", "KB" or "B", or stays empty when
     * size matched no unit.
     */
    String danwei = "";

    @Override
    public int layoutID() {
        return R.layout.activity_clearing;
    }

    /**
     * Runs the deletion off the main thread so the animation handler is not blocked by file I/O.
     */
    private ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    /**
     * Created during field initialisation, so messages run on the main thread and may touch views.
     * Each view-chain case posts the next code. From the first post in initMonitImg, the finish
     * screen opens after 500 + 4×500 + 1500 + 2000 + 1000 + 1000 + 500 = 8500 ms.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage( Message msg) {
            switch (msg.what) {
                case First_Visible_type:
                    ClearingActivity.this.showClearImage(ClearingActivity.this.img_unuse);
                    ClearingActivity.this.handler.sendEmptyMessageDelayed(ClearingActivity.Second_Visible_type, 500);
                    break;
                case Second_Visible_type:
                    ClearingActivity.this.showClearImage(ClearingActivity.this.img_ad);
                    ClearingActivity.this.handler.sendEmptyMessageDelayed(ClearingActivity.Third_Visible_type, 500);
                    break;
                case Third_Visible_type:
                    ClearingActivity.this.showClearImage(ClearingActivity.this.img_sd);
                    ClearingActivity.this.handler.sendEmptyMessageDelayed(ClearingActivity.Fourth_Visible_type, 500);
                    break;
                case Fourth_Visible_type:
                    ClearingActivity.this.showClearImage(ClearingActivity.this.img_file);
                    ClearingActivity.this.handler.sendEmptyMessageDelayed(ClearingActivity.Fifth_Visible_type, 500);
                    break;
                case Fifth_Visible_type:
                    ClearingActivity.this.showClearImage(ClearingActivity.this.img_other);
                    // Longer pause after the last item appears, giving the fade-in time to finish
                    // before the panel shrinks.
                    ClearingActivity.this.handler.sendEmptyMessageDelayed(ClearingActivity.Less_Start_type, 1500);
                    break;
                case Less_Start_type:
                    ClearingActivity.this.showLessImage();
                    ClearingActivity.this.handler.sendEmptyMessageDelayed(ClearingActivity.Layout_Gone_Start_type, 2000);
                    break;
                case Layout_Gone_Start_type:
                    ClearingActivity.this.showGoneImage(ClearingActivity.this.img);
                    ClearingActivity.this.handler.sendEmptyMessageDelayed(ClearingActivity.Layout_To_Center_Start_type, 1000);
                    break;
                case Layout_To_Center_Start_type:
                    ClearingActivity.this.showViewToCenter(ClearingActivity.this.layout_size);
                    ClearingActivity.this.handler.sendEmptyMessageDelayed(ClearingActivity.Complete_type, 1000);
                    break;
                case Complete_type:
                    ClearingActivity.this.tv_hint.setText("");
                    ClearingActivity.this.img_complete.setVisibility(View.VISIBLE);
                    // Despite its name, code 110 only opens the finish screen and closes this one.
                    ClearingActivity.this.handler.sendEmptyMessageDelayed(To_Advertise_type, 500);
                    break;
                case Do_Add_type:
                    // compareTo returns -1 only while currentSize < bigSize. A size that matched no
                    // unit in init leaves bigSize at zero, so its text is shown at once.
                    if (ClearingActivity.this.currentSize.compareTo(ClearingActivity.this.bigSize) == -1) {
                        // Each tick adds one 300th of the target, so counting takes about 300
                        // ticks of 10 ms, roughly 3 s. For "120MB", the increment is 0.4000000000
                        // and the text reads "0.4M", "0.8M" and so on. With 100, the increment is
                        // 0.3333333333, which stops one tick past 99.99999999; the exact size text
                        // is then shown.
                        BigDecimal step = new BigDecimal("300");
                        BigDecimal increment = ClearingActivity.this.bigSize.divide(step, 10, BigDecimal.ROUND_HALF_DOWN);

                        ClearingActivity.this.currentSize = ClearingActivity.this.currentSize.add(increment);
                        ClearingActivity.this.tv_size.setText(ClearingActivity.this.getStringSize(ClearingActivity.this.currentSize) + ClearingActivity.this.danwei);
                        ClearingActivity.this.handler.sendEmptyMessageDelayed(ClearingActivity.Do_Add_type, 10);
                    } else {
                        ClearingActivity.this.tv_size.setText(ClearingActivity.this.size);
                        return;
                    }
                    break;
                case To_Advertise_type:
                    ClearingActivity.this.startActivity(new Intent(ClearingActivity.this, RubbishFinishActivity.class));
                    ClearingActivity.this.finish();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
    }

    @Override
    public void init() {
        this.type = getIntent().getStringExtra("type");
        Log.d(TAG, "init type: " + type);
        this.size = getIntent().getStringExtra("size");
        this.img = findViewById(R.id.clearing_img);
        this.img_unuse = findViewById(R.id.clearing_img_gone_unuse);
        this.img_ad = findViewById(R.id.clearing_img_gone_ad);
        this.img_sd = findViewById(R.id.clearing_img_gone_sd);
        this.img_file = findViewById(R.id.clearing_img_gone_file);
        this.img_other = findViewById(R.id.clearing_img_gone_other);
        this.img_complete = findViewById(R.id.clearing_img_complete);
        this.layout_clear = findViewById(R.id.clearing_layout_gone);
        this.layout_size = findViewById(R.id.clearing_layout_size);
        this.tv_size = findViewById(R.id.clearing_tv_size);
        this.tv_hint = findViewById(R.id.clearing_tv_hint);
        // The order of these checks matters. "MB" and "KB" both contain "B", so the bare-"B"
        // branch must come last and also exclude "K". A null size throws at contains.
        if (this.size.contains("MB")) {
            this.bigSize = new BigDecimal(this.size.replace("MB", ""));
            this.danwei = "M";
        } else if (this.size.contains("G")) {
            this.bigSize = new BigDecimal(this.size.replace("GB", ""));
            this.danwei = "G";
        } else if (this.size.contains("KB")) {
            this.bigSize = new BigDecimal(this.size.replace("KB", ""));
            this.danwei = "KB";
        } else if (this.size.contains("B") && !this.size.contains("K")) {
            this.bigSize = new BigDecimal(this.size.replace("B", ""));
            this.danwei = "B";
        }
        // Order: the animation and counter chains are queued first, then deletion starts on the
        // pool thread, so all three run at the same time.
        initMonitImg();
        initTitle();
        setProgressSize();
        startClearFile();
    }

    /**
     * Returns at once. The Runnable runs doClearFile on a pool thread.
     */
    private void startClearFile() {
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                ClearingActivity.this.doClearFile();
            }
        });
    }

    @Override
    public void before() {
        super.before();
        // Colors the status bar with the same blue that initTitle gives the title bar, so the top
        // of the screen reads as one band.
        StatusBarUtils.transportStatus(this, getResources().getColor(R.color.clearing_background_blue_color));
    }

    /**
     * Sets up the shared base title bar: the back arrow calls onBackPressed, the divider view is
     * hidden, and the text is white on the blue background.
     */
    private void initTitle() {
        TextView title_name = findViewById(R.id.base_title_name);
        LinearLayout layout = findViewById(R.id.base_layout);
        View view = findViewById(R.id.base_view);
        ImageView img_left = findViewById(R.id.base_img_back);

        img_left.setVisibility(View.VISIBLE);
        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClearingActivity.this.onBackPressed();
            }
        });
        view.setVisibility(View.GONE);
        title_name.setText("垃圾清理");
        layout.setBackgroundResource(R.color.clearing_background_blue_color);
        title_name.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Both branches start the same rotation on the centre image. The first view-chain message is
     * posted 500 ms later.
     */
    private void initMonitImg() {
        Animation animation_rotate = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
        if (animation_rotate != null) {
            this.img.startAnimation(animation_rotate);
        } else {
            this.img.setAnimation(animation_rotate);
            this.img.startAnimation(animation_rotate);
        }
        this.handler.sendEmptyMessageDelayed(First_Visible_type, 500);
    }

    /**
     * Shrinks the whole layout_clear group to zero width and height together over 1 s, about when
     * the images inside it have finished fading in.
     */
    private void showLessImage() {
        AnimatorSet animationSet = new AnimatorSet();
        animationSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(this.layout_clear, "scaleX", new float[]{1.0f, 0.0f}).setDuration(1000), ObjectAnimator.ofFloat(this.layout_clear, "scaleY", new float[]{1.0f, 0.0f}).setDuration(1000)});
        animationSet.start();
    }

    /**
     * Makes the view visible, then animates alpha through keyframes 0, 0, 1. Over 1000 ms it stays
     * clear for the first 500 ms and fades in over the last 500 ms.
     */
    private void showClearImage(ImageView img) {
        img.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(img, "alpha", new float[]{0.0f, 0.0f, 1.0f}).setDuration(1000).start();
    }

    /**
     * Reverse of showClearImage: alpha 1, 0, 0 fades the view out in the first 500 ms and holds it
     * at zero. The view stays visible but transparent afterwards.
     */
    private void showGoneImage( View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0f, 0.0f, 0.0f}).setDuration(1000).start();
    }

    /**
     * Moves the view up by half the value getScreenHigh returns, less 100. A return of 1920 gives
     * a translationY of -960 + 100 = -860.
     */
    private void showViewToCenter( View view) {
        AnimatorSet animationSet = new AnimatorSet();
        animationSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0f, (float) (-new WindowManagerUtils().getScreenHigh(this, "y") / 2 + 100)}).setDuration(1000)});
        animationSet.start();
    }

    /**
     * Starts the counter chain, which runs beside the view chain on the same handler.
     */
    private void setProgressSize() {
        this.handler.sendEmptyMessageDelayed(Do_Add_type, 10);
    }

    /**
     * Runs on the pool thread. It deletes every path in the static list chosen by type, then
     * empties that list.
     */
    private void doClearFile() {
        if (this.type.equals("0")) {
            for (int i = 0; i < SdcardScanUtils.wchat_otherList.size(); i ++) {
                SDCardUtils.deleteFile(SdcardScanUtils.wchat_otherList.get(i).getPath());
            }
            SdcardScanUtils.wchat_otherList.clear();
        } else if (this.type.equals("1")) {
            for (int i = 0; i < SdcardScanUtils.qq_otherList.size(); i ++) {
                SDCardUtils.deleteFile(SdcardScanUtils.qq_otherList.get(i).getPath());
            }
            SdcardScanUtils.qq_otherList.clear();
        }
    }

    /**
     * Truncates to one decimal digit without rounding: "0.4000000000" becomes "0.4" and "12.98"
     * becomes "12.9". Text without a point is returned as is.
     */
    private String getStringSize( BigDecimal bigDecimal) {
        String string = bigDecimal.toString();
        if (string.contains(".")) {
            return string.substring(0, string.indexOf(".") + 2);
        }
        return string;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending message on the handler so neither chain runs after the activity is
        // gone. Otherwise the code-110 message could still open the finish screen.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Asks AdManager to load a reward video. Each listener callback only logs. Once the ad loads,
     * a second listener is attached to it, and its callbacks also only log.
     */
    private void toAdvertise() {
        AdManager.INSTANCE.loadRewardVideoAd(this, new ZXADRewardVideoListener() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess: ");
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onError(@NotNull String msg) {

            }

            @Override
            public void onRewardVideoCached() {
                Log.d(TAG, "onRewardVideoCached: ");
            }

            @Override
            public void onRewardVideoAdLoad(@NotNull TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "onAdShow: ");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "onAdVideoBarClick: ");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "onAdClose: ");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "onVideoComplete: ");
                    }

                    @Override
                    public void onVideoError() {
                        Log.d(TAG, "onVideoError: ");
                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s) {
                        Log.d(TAG, "onRewardVerify: ");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "onSkippedVideo: ");
                    }
                });
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow: ");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "onSkippedVideo: ");
            }

            @Override
            public void onRewardVerify() {
                Log.d(TAG, "onVideoComplete: ");
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "onVideoComplete: ");
            }

            @Override
            public void onVideoError() {
                Log.d(TAG, "onAdClose: ");
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose: ");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "onAdVideoBarClick: ");
            }
        });
    }
}
