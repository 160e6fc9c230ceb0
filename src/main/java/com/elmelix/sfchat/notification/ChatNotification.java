/*
 * Builds and posts a notification for an incoming chat message. showNotification formats the text
 * and gets a pending intent that opens the chat page, plus a channel description. getNotification
 * then builds the notification in one of two ways. Before Android O it sets sound and vibration on
 * the notification itself. From O on it plays the ringtone and vibrates directly, and relies on a
 * system channel. registerNotification then posts it under an id taken from the current time.
 */
package com.elmelix.sfchat.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.elmelix.base.AppContext;
import com.elmelix.sfchat.model.ReceiveMessageBean;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.res.CommonResManager;
import com.elmelix.unite.fychat.R;

import java.io.File;
import java.util.UUID;

public class ChatNotification {

    /**
     * enableSound chooses the sound: the bundled chat reply sound, or Uri.EMPTY for silence.
     */
    public static void showNotification(String title,ReceiveMessageBean receiveMessageBean,boolean enableSound){
        PendingIntent resultPendingIntent = getPendingIntent(receiveMessageBean);
        ChannelBean channelBean = getChannelBean(enableSound);
        // This random code is passed on, but it is replaced by a timestamp before posting, because
        // registerNotification is called here with repeat true.
        int requestCode = UUID.randomUUID().hashCode();
        // This is the default text for message types other than text and image.
        String content = ResUtil.getString(R.string.text_msg);
        String msgType = receiveMessageBean.getMsgType();
        if("text".equals(msgType)){
            // Text messages show the label, then ": " and the body only when the body is
            // non-empty, e.g. label + ": hello".
            content = ResUtil.getString(R.string.text_msg)+(TextUtils.isEmpty(receiveMessageBean.getContent())?"":": "+receiveMessageBean.getContent());
        }else if ("image".equals(msgType)){
            content = ResUtil.getString(R.string.text_image);
        }
        // The body reads nickname + send label + content, and it is later passed through
        // Html.fromHtml, so markup in it is rendered.
        Notification notification = getNotification(channelBean,title,receiveMessageBean.getFromNick()+ResUtil.getString(R.string.text_msg_send)+content,requestCode,resultPendingIntent);
        registerNotification(notification, requestCode, true);
    }


    private static PendingIntent getPendingIntent(ReceiveMessageBean receiveMessageBean) {
        Intent intent = new Intent();
        // The action and the category are the same string. The extras tell the target activity
        // which session to open and to route to ChatPage.
        intent.setAction("com.elmelix.nextCommbizActivity.ACTION_START");
        intent.addCategory("com.elmelix.nextCommbizActivity.ACTION_START");
        Bundle bundle = new Bundle();
        bundle.putString("contactId", receiveMessageBean.getSessionId());
        bundle.putString("routeName", "ChatPage");
        intent.putExtras(bundle);
        // A random request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT does not
        // overwrite the extras of an earlier notification's intent.
        return PendingIntent.getActivity(AppContext.getAppContext(), UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Always describes the FY_CHAT channel with vibration on; only the sound differs.
     */
    private static ChannelBean getChannelBean(boolean enableSound) {
        String packageName = AppContext.getAppContext().getPackageName();
        ChannelBean channelBean = new ChannelBean();
        channelBean.setChannelId(Channel.FY_CHAT.channelId);
        channelBean.setChannelName(Channel.FY_CHAT.channelName);
        channelBean.setVibrate(true);
        Uri soundUri;
        if(enableSound){
            soundUri = Uri.parse("android.resource://" + packageName + File.separator + R.raw.chat_reply_sound);
        }else {
            // Silence is marked by Uri.EMPTY, not null. Later checks skip this URI for sound but
            // still apply the default vibration.
            soundUri = Uri.EMPTY;
        }
        channelBean.setSoundUri(soundUri);
        return channelBean;
    }

    private static Notification getNotification(ChannelBean channelBean, String title, String content, int requestCode, PendingIntent resultPendingIntent) {
        Notification notification;

        // Before O there are no channels, so sound and vibration go on the notification itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {


            Notification.Builder mBuilder = new Notification.Builder(AppContext.getAppContext());

            int mRessId = CommonResManager.getResProvider().getLauncherIconResId();
            // On KITKAT_WATCH and later, the notification also joins the shared "group" group as a
            // non-summary item.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                mBuilder.setLargeIcon(BitmapFactory.decodeResource(AppContext.getAppContext().getResources(), mRessId))
                        .setSmallIcon(R.mipmap.icon_notification)
                        .setContentTitle(title)
                        .setContentText(Html.fromHtml(content))
                        .setContentIntent(resultPendingIntent)
                        .setGroupSummary(false)
                        .setGroup("group");
            } else {
                mBuilder.setLargeIcon(BitmapFactory.decodeResource(AppContext.getAppContext().getResources(), mRessId))
                        .setSmallIcon(R.mipmap.icon_notification)
                        .setContentTitle(title)
                        .setContentText(Html.fromHtml(content))
                        .setContentIntent(resultPendingIntent);
            }

            // The builder's sound is cleared here, and the chosen URI is assigned to
            // notification.sound after build.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
                mBuilder.setSound(null,audioAttributes);
            }else {
                mBuilder.setSound(null, AudioManager.STREAM_MUSIC);
            }

            Uri soundUri = channelBean.getSoundUri();
            boolean isVibrate = channelBean.isVibrate();
            if(isVibrate){
                // The pattern gives alternating off and on durations in milliseconds, starting
                // with a 100 ms wait.
                mBuilder.setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            }else {
                mBuilder.setVibrate(null);
            }
            notification = mBuilder.build();
            // A null URI gives no sound and no default vibration. Uri.EMPTY gives default
            // vibration only. Any other URI gives that sound plus default vibration.
            if (soundUri != null) {
                if (!soundUri.equals(Uri.EMPTY)) {
                    notification.sound = soundUri;
                }
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            }

        } else {
            // From O the sound is played and the device vibrated directly, on top of what the
            // channel does. The channel is created on first use.
            compatibleSound(channelBean);
            NotificationChannelManager.checkAndCreateNotificationChannel(channelBean.getChannelId());
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(AppContext.getAppContext(), channelBean.getChannelId())
                    .setLargeIcon(BitmapFactory.decodeResource(AppContext.getAppContext().getResources(), CommonResManager.getResProvider().getLauncherIconResId()))
                    .setSmallIcon(R.mipmap.icon_notification)
                    .setContentTitle(title)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentText(Html.fromHtml(content))
                    .setContentIntent(resultPendingIntent)
                    .setGroupSummary(false)
                    .setGroup("group");
            notification = mBuilder.build();
            notification.defaults |= Notification.DEFAULT_VIBRATE;

        }
        // Auto-cancel removes the notification when the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        return notification;
    }

    /**
     * Plays the sound once through a Ringtone and vibrates once, because repeat index -1 means the
     * pattern does not loop.
     */
    private static void compatibleSound(ChannelBean channelBean){
        Uri soundUri = channelBean.getSoundUri();
        if (soundUri != null && !soundUri.equals(Uri.EMPTY)) {
            Ringtone r = RingtoneManager.getRingtone(AppContext.getAppContext(), channelBean.getSoundUri());
            if (r != null)
                r.play();
        }
        if(channelBean.isVibrate()){
            Vibrator vibrator = (Vibrator)AppContext.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400}, -1);
        }
    }

    private static void registerNotification(Notification notification, int requestCode, boolean repeat) {
        AudioManager mAudioManager = (AudioManager) AppContext.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
        // With repeat true, the id becomes the current time, so each message gets its own
        // notification slot instead of replacing the last one.
        if (repeat){
            requestCode =getRequestCode(requestCode,notification);
        }
        NotificationManager mNotificationManager = (NotificationManager) AppContext.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(requestCode, notification);
    }

    /**
     * Stamps the notification with the current time and returns that time in milliseconds cast to
     * int. The cast keeps only the low 32 bits, so the id can be negative. Two posts in the same
     * millisecond share an id, and the second replaces the first.
     */
    private static int getRequestCode(int requestCode,Notification notification){
        long nowTimeLong = System.currentTimeMillis();
        notification.when = nowTimeLong;
        requestCode = (int) nowTimeLong;
        return requestCode;
    }
}
