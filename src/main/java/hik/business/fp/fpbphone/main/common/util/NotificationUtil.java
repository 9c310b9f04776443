/*
 * Posts one notification with the given title and text, which opens the app's launch activity when
 * tapped. On Android 8.0 and later it first registers a low-importance channel and builds the
 * notification through NotificationCompat. Earlier versions use the framework builder. Both paths
 * post under id 1, so each call replaces the notification already showing instead of adding
 * another.
 */
package hik.business.fp.fpbphone.main.common.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;

import hik.business.fp.fpbphone.R;

public class NotificationUtil {
    public static void notificaion(Context context,NotificationManager mNotificationManager,String title,String content) {
        // Launch intent for this app's own package. The PendingIntent below wraps it with request
        // code 0, so repeated calls get back a matching PendingIntent.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                AppUtils.getAppPackageName()
        );
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
            //8.0及以上需要通知渠道
            String channelId = "hik_fp_01";//通知id
            String channelName = "示例FP";//通知名
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(channelId,channelName,importance);
            // Creating a channel whose id already exists does not fail, so this runs on every
            // notification.
            mNotificationManager.createNotificationChannel(mChannel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

            builder.setContentTitle(title)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS)
                    .setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            mNotificationManager.notify(1,
                    notification);
        } else {
            // Before 8.0 there are no channels, so the framework builder takes only the context.
            // NotificationCompat's default flags have the same values as Notification's, so they
            // apply here too.
            Notification.Builder builder = new Notification.Builder(context);
            builder.setContentTitle(title)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS)
                    .setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            mNotificationManager.notify(1,
                    notification);
        }
    }
}
