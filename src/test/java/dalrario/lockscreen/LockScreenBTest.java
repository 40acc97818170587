/*
 * Robolectric tests of the lock screen page, driven through a launched MainActivity. They cover
 * the clock, the notification list filled from "Msg" broadcasts, teardown on destroy, and the path
 * from NotificationService into the list. Queued main-looper work is run with idle or idleFor
 * before anything is asserted.
 */
package dalrario.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LockScreenBTest {

    /**
     * Asks the adapter for a fresh row view rather than reading an on-screen child, so this works
     * even before the ListView has laid that row out.
     */
    String row(MainActivity activity, int position, int id) {
        ListView list = activity.findViewById(R.id.notifications);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void clockTicksEverySecond() {
        MainActivity activity = MainActivityTest.launch();
        TextView clock = activity.findViewById(R.id.clock), clocka = activity.findViewById(R.id.clocka);
        SimpleDateFormat hhmm = new SimpleDateFormat("hh:mm", Locale.US);
        // The minute may roll over between this reading and the clock's update, so either this
        // time or a freshly formatted one is accepted.
        String before = hhmm.format(new Date());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        String shown = clock.getText().toString();
        assertTrue(shown.equals(before) || shown.equals(hhmm.format(new Date())));
        assertTrue(clocka.getText().toString().matches("AM|PM"));

        // After the clock is blanked, one second of looper time must redraw it; 5 is the length of
        // an hh:mm string such as 09:41.
        clock.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(5, clock.getText().length());
    }

    @Test
    public void eachBroadcastAppendsARow() {
        MainActivity activity = MainActivityTest.launch();
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(activity);
        manager.sendBroadcast(new Intent("Msg").putExtra("title", "Mail").putExtra("text", "Hello"));
        // This broadcast has no text extra, which checks that a title alone still adds a row.
        manager.sendBroadcast(new Intent("Msg").putExtra("title", "Call"));
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = activity.findViewById(R.id.notifications);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Mail", row(activity, 0, android.R.id.text1));
        assertEquals("Hello", row(activity, 0, android.R.id.text2));
        assertEquals("Call", row(activity, 1, android.R.id.text1));
        assertTrue(activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getBoolean("isNotificationPresent", false));
    }

    @Test
    public void closingStopsTheClockAndTheList() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TextView clock = controller.get().findViewById(R.id.clock);
        ListView list = controller.get().findViewById(R.id.notifications);
        // The activity is destroyed before a broadcast is sent and a second passes. The clock must
        // then read empty and the list must have no rows, so both the ticking and the receiver
        // have to stop.
        controller.destroy();
        LocalBroadcastManager.getInstance(clock.getContext()).sendBroadcast(new Intent("Msg"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", clock.getText().toString());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void postedNotificationShowsOnTheLockScreen() {
        MainActivity activity = MainActivityTest.launch();
        Notification notification = new Notification.Builder(activity, "c")
                .setContentTitle("Mail").setContentText("Hello").build();
        // The listener is built with setupService and called directly, so no notification-access
        // grant is involved.
        Robolectric.setupService(NotificationService.class).onNotificationPosted(new StatusBarNotification(
                "p", "p", 1, null, 0, 0, notification, Process.myUserHandle(), null, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Mail", row(activity, 0, android.R.id.text1));
        assertEquals("Hello", row(activity, 0, android.R.id.text2));
    }
}
