/*
 * Shows the lock screen's main page: a clock in hours and minutes with a separate AM/PM label, and
 * a list of notifications that arrive as local broadcasts with the action "Msg". Views are looked
 * up through the activity once it is created, and the receiver and the clock loop start at that
 * point; both are stopped in onDestroyView. The receiver appends to two parallel lists that back
 * the adapter, and it records in the "Prefs" file that a notification is present.
 */
package dalrario.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LockScreenB extends Fragment {
    TextView clock, clocka;
    ListView notifications;
    /**
     * These are parallel lists: index i of the titles and index i of the messages form one
     * notification row, and the receiver appends to both so their sizes stay equal.
     */
    List<String> notificationsTitle = new ArrayList<>();
    List<String> notificationsMessage = new ArrayList<>();
    NotificationAdapter notificationAdapter;
    Handler clockHandler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_b, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                onNotice, new IntentFilter("Msg"));

        // Views are found through the activity rather than through the fragment's own view, so
        // this relies on the inflated layout already being attached to the activity.
        clock = getActivity().findViewById(R.id.clock);
        clocka = getActivity().findViewById(R.id.clocka);
        notifications = getActivity().findViewById(R.id.notifications);
        notificationAdapter = new NotificationAdapter(getActivity(),notificationsTitle,notificationsMessage);
        notifications.setAdapter(notificationAdapter);

        startClock();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onNotice);
        clockHandler.removeCallbacksAndMessages(null);
    }

    private BroadcastReceiver onNotice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SharedPreferences prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);

            String title = intent.getStringExtra("title");
            String text = intent.getStringExtra("text");

            notificationsTitle.add(title);
            notificationsMessage.add(text);
            notificationAdapter.notifyDataSetChanged();
            if(notificationsTitle != null)
                prefs.edit().putBoolean("isNotificationPresent", true).commit();
        }
    };

    public void startClock(){
        clockHandler=new Handler(getActivity().getMainLooper());
        clockHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clock.setText(new SimpleDateFormat("hh:mm", Locale.US).format(new Date()));
                clocka.setText(new SimpleDateFormat("a", Locale.US).format(new Date()));
                // The task reschedules itself every 1000 ms after a first run at 10 ms, and the
                // loop continues until onDestroyView removes all callbacks from clockHandler.
                clockHandler.postDelayed(this, 1000);
            }
        }, 10);
    }
}
