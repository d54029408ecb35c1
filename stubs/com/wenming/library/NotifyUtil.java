/* Stand-in for NotifyUtil (com.wenming.library), which no registry here serves: builds the requested
   notification and posts it under the id given to the constructor. */
package com.wenming.library;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.os.Build;

public class NotifyUtil {
    private static final String CHANNEL_ID = "notify_util";

    private final Context context;
    private final int notifyId;
    private final NotificationManager manager;

    public NotifyUtil(Context context, int notifyId) {
        this.context = context;
        this.notifyId = notifyId;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Posts a high-priority (heads-up) notification that opens pendingIntent when tapped, with two
     * action buttons, left and right; sound, vibrate and lights pick the defaults it uses.
     */
    public void notify_HeadUp(PendingIntent pendingIntent, int smallIcon, int largeIcon, String ticker,
                              String title, String content,
                              int leftbtnicon, String lefttext, PendingIntent leftPendingIntent,
                              int rightbtnicon, String righttext, PendingIntent rightPendingIntent,
                              boolean sound, boolean vibrate, boolean lights) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications",
                    NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int defaults = 0;
        if (sound) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (lights) {
            defaults |= Notification.DEFAULT_LIGHTS;
        }
        builder.setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setDefaults(defaults)
                .addAction(new Notification.Action.Builder(
                        Icon.createWithResource(context, leftbtnicon), lefttext, leftPendingIntent).build())
                .addAction(new Notification.Action.Builder(
                        Icon.createWithResource(context, rightbtnicon), righttext, rightPendingIntent).build());
        manager.notify(notifyId, builder.build());
    }
}
