/*
 * Posts an ongoing notification whose custom layout holds four buttons, each opening a cleanup or
 * file screen, and reports whether the app may post notifications. show builds the Android O
 * channel, the click intents and the notification in that order, then registers the channel and
 * posts under id 1. The same SDK check appears three times and must stay in agreement so that the
 * channel handed to createNotificationChannel is never null.
 */
package com.renlabex.work.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.umeng.socialize.utils.ContextUtil;
import com.renlabex.commen.AppContext;
import com.renlabex.work.R;
import com.renlabex.work.activity.DetailFileListActivity;
import com.renlabex.work.activity.RubbishScanActivity;
import com.renlabex.work.activity.WchatClearDetailActivity;

import java.text.SimpleDateFormat;

public class NotificationHelper {
    /**
     * Shared by the channel built in show and the O builder; the two must match for the
     * notification to appear.
     */
    private static final String CHANNEL_ID = "channel_id";
    public static final String CHANEL_NAME = "chanel_name";
    private static SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
    private static int notifiId = 1;

    @TargetApi(Build.VERSION_CODES.O)
    public static void show(Context context) {
        NotificationChannel notificationChannel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel = new NotificationChannel(CHANNEL_ID,
                    CHANEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);//是否开启指示灯
            notificationChannel.setLightColor(Color.GREEN); //指示灯颜色
            notificationChannel.setShowBadge(false); //是否在桌面图标上显示角标
        }

        //自定义布局
        RemoteViews remoteViews = new RemoteViews(ContextUtil.getPackageName(), R.layout.item_notification);
        // Intents two and three open the same activity and differ only in their type and title
        // extras.
        Intent intent1 = new Intent(context, RubbishScanActivity.class);
        Intent intent2 = new Intent(context, DetailFileListActivity.class);
        intent2.putExtra("type","3");
        intent2.putExtra("title","文件管理");
        Intent intent3 = new Intent(context, DetailFileListActivity.class);
        intent3.putExtra("type","2");
        intent3.putExtra("title","安装包");
        Intent intent4 = new Intent(context, WchatClearDetailActivity.class);
        intent4.putExtra("type","0");

        // PendingIntents are matched by their Intent's target and request code but not by extras,
        // so pi2 and pi3 need distinct codes (0 and 1); with equal codes FLAG_UPDATE_CURRENT would
        // give both buttons the last extras. pi1 and pi3 share code 1 but target different
        // activities, so they stay separate.
        PendingIntent pi1 = PendingIntent.getActivity(context, 1, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pi2 = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pi3 = PendingIntent.getActivity(context, 1, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pi4 = PendingIntent.getActivity(context, 2, intent4, PendingIntent.FLAG_UPDATE_CURRENT);

        // Each button id comes from item_notification and gets its own PendingIntent.
        remoteViews.setOnClickPendingIntent(R.id.notifi_ic_img_clear, pi1);
        remoteViews.setOnClickPendingIntent(R.id.notifi_ic_img_file, pi2);
        remoteViews.setOnClickPendingIntent(R.id.notifi_ic_img_app, pi3);
        remoteViews.setOnClickPendingIntent(R.id.notifi_ic_img_wchat, pi4);

        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel-based builder for O and newer; CHANNEL_ID ties it to the channel registered
            // below.
            notification = new Notification.Builder(context, CHANNEL_ID)
                    .setCustomContentView(remoteViews)
                    .setDefaults(8)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setOnlyAlertOnce(true)
                    .setOngoing(true)
                    .setSound(null)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)  //要在通知栏显示，要将优先级设置为PRIORITY_MAX
                    //点击自动消失
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ic_launcher)//小图标，通知栏标题左边的小图标
                    .setLargeIcon(BitmapFactory.decodeResource(AppContext.get().getResources(), R.drawable.ic_launcher_background))//通知栏中显示的大图标
                    .build();
        } else {
            // Before O there is no channel, so the priority set here alone decides how prominently
            // the notification shows.
            notification = new NotificationCompat.Builder(context)
                    .setCustomContentView(remoteViews)
                    .setDefaults(8)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setOnlyAlertOnce(true)
                    .setOngoing(true)
                    .setSound(null)
                    //点击自动消失
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ic_launcher)//小图标，通知栏标题左边的小图标
                    .setLargeIcon(BitmapFactory.decodeResource(AppContext.get().getResources(), R.drawable.ic_launcher_background))//通知栏中显示的大图标
                    .build();
        }
        NotificationManager manager = (NotificationManager) context.getSystemService
                (Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel must exist before notify; this runs on every call, and creating an
            // existing id again does not add a second channel.
            manager.createNotificationChannel(notificationChannel);
        }
        // The fixed id 1 makes each call replace the earlier notification instead of adding
        // another.
        manager.notify(1, notification);
    }

    /**
     * 检测通知权限
     */
    public static boolean checkNotifySetting(Context context){
        NotificationManagerCompat notification= NotificationManagerCompat.from(context);
       // Returns the app-level switch the user controls for this app's notifications.
       return notification.areNotificationsEnabled();
    }
}
