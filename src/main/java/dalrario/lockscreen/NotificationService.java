/*
 * Copies the title and text of each posted notification into a local "Msg" broadcast under the
 * "title" and "text" extras. Either extra may be absent, so asString passes null through instead
 * of calling toString on it.
 */
package dalrario.lockscreen;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Hands each posted notification on to LockScreenB as a local "Msg" broadcast.
 */
public class NotificationService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Bundle extras = sbn.getNotification().extras;
        Intent msg = new Intent("Msg");
        msg.putExtra("title", asString(extras.getCharSequence(Notification.EXTRA_TITLE)));
        msg.putExtra("text", asString(extras.getCharSequence(Notification.EXTRA_TEXT)));
        // A local broadcast never leaves this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(msg);
    }

    private static String asString(CharSequence s) {
        return s == null ? null : s.toString();
    }
}
