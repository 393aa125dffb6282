/*
 * Receives push messages, parses the "body" extra into a UMessage, and either treats a non-empty
 * custom payload as app data or shows a notification whose tap target comes from
 * buildContentIntent. On Android O and later the notification goes through channel "default",
 * created on each call; earlier versions use NotificationCompat. Both paths use notification id 1,
 * so each new notification replaces the previous one. A JSON parse failure is printed and ends
 * handling after the Boolean post.
 */
package com.ixtatix.trip.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.ixtatix.trip.R;
import com.ixtatix.trip.SessionManager;
import com.ixtatix.trip.helper.event.TripBeanHolders;
import com.ixtatix.trip.module.PersonalCenter.ShareActivity;
import com.ixtatix.trip.module.PersonalCenter.info.PersonInfoActivity;
import com.ixtatix.trip.module.PersonalCenter.money.MoneyActivity;
import com.ixtatix.trip.module.PersonalCenter.money.NewCouponActivity;
import com.ixtatix.trip.module.PersonalCenter.money.NewRechargeActivity;
import com.ixtatix.trip.module.login.LoginRegisterActivity;
import com.ixtatix.trip.module.login.SplashActivity;
import com.ixtatix.trip.module.trip.service.resonse.RentCarResBean;
import com.ixtatix.webview.WebViewX5Activity;
import com.thethird.rentaller.framework.logger.LogUtil;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles pushes: always posts Boolean true. A message with a custom payload is read as data (type
 * 1 posts the rent-car event); any other message that parses shows a notification (the push SDK
 * gives a missing custom payload as "", never null).
 */
public class PushOlaService extends UmengMessageService {

    private static final String TAG = PushOlaService.class.getSimpleName();
    private static final String ACTION_NEW_PUSH_MSG = "action_new_push_msg";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        // Posted before parsing, so subscribers get it even when the body is not valid JSON.
        EventBus.getDefault().post(Boolean.valueOf(true));
        try {
            String message = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(message));
            LogUtil.i(TAG, "message=" + message);
            LogUtil.i(TAG, "custom=" + msg.custom);
            LogUtil.i(TAG, "title=" + msg.title);
            LogUtil.i(TAG, "text=" + msg.text);
            // A message with a non-empty custom payload is consumed as data and never shows a
            // notification.
            if (msg.custom != null && !"".equals(msg.custom)) {
                if (msg.custom != null && !"".equals(msg.custom)) {
                    JSONObject jo = new JSONObject(msg.custom);
                    // type defaults to -1 when absent or not numeric; data is read only when a
                    // type is present.
                    int type = jo.optInt("type", -1);
                    String data = null;
                    if (type != -1) {
                        data = jo.optString("data");
                    }
                    // Only type 1 is acted on: data is parsed with Gson as a RentCarResBean and
                    // posted inside RentCarHolder; e.g. a payload with type 2 is parsed and then
                    // dropped.
                    if (type == 1) {
                        Gson gson = new Gson();
                        RentCarResBean rent = gson.fromJson(data, RentCarResBean.class);
                        EventBus.getDefault().post(new TripBeanHolders.RentCarHolder(rent));
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                showChannelNotification(context, msg);
            } else {
                showNotification(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pre-O path; the fixed id 1 makes each notification replace the last.
     */
    private void showNotification(UMessage msg) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent contentIntents = buildContentIntent(msg);
        // When text is empty, the custom field is shown instead.
        notificationManager.notify(1, new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_icon)
                .setContentTitle(msg.title)
                .setContentText("".equals(msg.text) ? msg.custom : msg.text)
                .setAutoCancel(true)
                .setOnlyAlertOnce(false)
                .setContentIntent(contentIntents)
                .build());
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void showChannelNotification(Context context, UMessage msg) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Re-creating a channel with an id that already exists re-registers it instead of adding a
        // second channel.
        NotificationChannel channel = new NotificationChannel("default",
                "系统消息",
                NotificationManager.IMPORTANCE_HIGH);
        if (notificationManager != null) notificationManager.createNotificationChannel(channel);
        Notification.Builder builder = new Notification.Builder(context, "default");
        PendingIntent contentIntents = buildContentIntent(msg);
        builder.setSmallIcon(R.mipmap.ic_icon)
                .setContentTitle(msg.title)
                .setContentText("".equals(msg.text) ? msg.custom : msg.text)
                .setAutoCancel(true)
                .setOnlyAlertOnce(false)
                .setContentIntent(contentIntents);
        notificationManager.notify(1, builder.build());
    }

    /**
     * Chooses the tap target from after_open: go_url opens the web view with msg.url; go_activity
     * maps msg.activity to a screen, sending users with no access token to login except for
     * "invitation"; anything unmatched falls back to SplashActivity.
     */
    private PendingIntent buildContentIntent(UMessage msg) {
        PendingIntent contentIntents = null;
        if ("go_url".equals(msg.after_open)) {
            // Intents for the same activity share request code 0, so FLAG_UPDATE_CURRENT replaces
            // the url extra of an earlier pending web view intent.
            contentIntents = PendingIntent.getActivity(this, 0, new Intent(this, WebViewX5Activity.class)
                    .putExtra("url", msg.url), PendingIntent.FLAG_UPDATE_CURRENT);
        } else if ("go_activity".equals(msg.after_open)) {
            // A switch on a String throws NullPointerException if msg.activity is null.
            switch (msg.activity) {
                case "home":
                    // The login check runs when the notification is built, not when it is tapped.
                    contentIntents = PendingIntent.getActivity(this, 0, new Intent(this,
                            SessionManager.getInstance().hasAccessToken() ?
                            PersonInfoActivity.class : LoginRegisterActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "wallet":
                    contentIntents = PendingIntent.getActivity(this, 0, new Intent(this, SessionManager.getInstance().hasAccessToken() ? MoneyActivity.class : LoginRegisterActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "walletTopUp":
                    contentIntents = PendingIntent.getActivity(this, 0, new Intent(this, SessionManager.getInstance().hasAccessToken() ? NewRechargeActivity.class : LoginRegisterActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "coupon":
                    contentIntents = PendingIntent.getActivity(this, 0, new Intent(this, SessionManager.getInstance().hasAccessToken() ? NewCouponActivity.class : LoginRegisterActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
                case "invitation":
                    contentIntents = PendingIntent.getActivity(this, 0, new Intent(this, ShareActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
                    break;
            }
        }
        // Also reached for an unknown after_open value or an activity name with no matching case.
        if (contentIntents == null) {
            contentIntents = PendingIntent.getActivity(this, 0, new Intent(this, SplashActivity.class),
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return contentIntents;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is not bindable.
        return null;
    }

}
