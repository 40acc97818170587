/*
 * Starts MainActivity in a new task each time the system broadcasts that the screen went off. The
 * receiver is registered in onCreate and removed in onDestroy, so it listens for as long as the
 * service lives, and START_STICKY asks the system to recreate the service if it is killed.
 */
package dalrario.lockscreen;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Brings the lock screen up each time the screen goes off; sticky, so it outlives unlockScreen.
 */
public class LockScreenService extends Service {

    private BroadcastReceiver screenOff = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A service context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is required to
            // start an activity from here.
            startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(screenOff, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOff);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
