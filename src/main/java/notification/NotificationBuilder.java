/*
 * Registers the notification channel, then posts one notification whose tap starts the target
 * activity with the id as an extra; the same id serves as the channel-independent notification id
 * and the PendingIntent request code.
 */
package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/** Posts a notification on its own channel; a tap opens the given screen with the id under key_notification_common. */
public class NotificationBuilder {
    public void show(Context context, Class<?> target, int id, String channel, String title, String content,
                     int smallIconRes, int largeIconRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // On Android 8.0 and later a channel must exist before posting; re-creating an already
            // registered id does not change its importance, so calling show repeatedly is fine.
            manager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("key_notification_common", id);
        // Using id as the request code gives one PendingIntent per id; FLAG_UPDATE_CURRENT makes a
        // second post with id 7 refresh that intent's extras.
        PendingIntent tap = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(smallIconRes)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIconRes))
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(tap)
                .setAutoCancel(true);
        // Posting again with an id already shown replaces that notification.
        NotificationManagerCompat.from(context).notify(id, builder.build());
    }
}
