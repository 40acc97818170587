/*
 * Hosts the lock screen as a full-screen two-page swiper that opens on the clock page, and starts
 * LockScreenService. It ends its own process when the user swipes to the first page. While the
 * pager scrolls, the root layout's black overlay fades with the scroll offset. Back presses are
 * ignored, so the swipe is the way to leave the screen.
 */
package dalrario.lockscreen;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.startapp.android.publish.StartAppSDK;

public class MainActivity extends FragmentActivity {

    RelativeLayout mainLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        // makeFullScreen uses system UI flags from API 14 onward, so it is called only on those
        // versions, and it runs before the layout is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            makeFullScreen();

        //put all the functional things that should be done only once in here
        startService(new Intent(this, LockScreenService.class));

        setContentView(R.layout.activity_main);
        mainLayout = findViewById(R.id.mainLayout);
        viewPager = findViewById(R.id.LockScreenSwiper);
        viewPager.setAdapter(new SwiperPagerAdapter(getSupportFragmentManager()));
        // The pager starts on page 1 (LockScreenB), and page 0 is reached by swiping, which
        // triggers unlockScreen.
        viewPager.setCurrentItem(1);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int darknessMax = 180;

                if (viewPager.getCurrentItem() == 1 && positionOffset == 0) {
                    mainLayout.setBackgroundColor(Color.argb(darknessMax, 0, 0, 0));
                }
                // Between pages 0 and 1, positionOffset runs from 0 (page 0 shown) to 1 (page 1
                // shown), so the alpha is 180 times that value: at 0.5 it is 90, and it falls
                // toward 0 as page 0 comes into view.
                if (positionOffset != 0) {
                    mainLayout.setBackgroundColor(Color.argb((int) (darknessMax * positionOffset), 0, 0, 0));
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0)
                    unlockScreen();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void makeFullScreen() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Before KitKat only FLAG_FULLSCREEN is toggled, and a true "statusBar" preference
        // (default false) keeps the status bar visible.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { //Android 4.3
            if (sharedPref.getBoolean("statusBar", false)) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else { //Android 4.4
            if (sharedPref.getBoolean("statusBar", false)) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                View decorView = getWindow().getDecorView();

                // From KitKat on, both branches hide the navigation bar in sticky immersive mode,
                // and only the fullscreen flag depends on the preference.
                int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                decorView.setSystemUiVisibility(uiOptions);
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                View decorView = getWindow().getDecorView();

                int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                decorView.setSystemUiVisibility(uiOptions);
            }

        }
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * This kills the process outright instead of finishing the activity, so lifecycle callbacks
     * such as LockScreenB.onDestroyView do not run.
     */
    public void unlockScreen() {
        // Unlock screen
        Process.killProcess(Process.myPid());
    }
}
