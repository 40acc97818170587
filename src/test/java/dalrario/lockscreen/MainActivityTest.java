/*
 * Robolectric tests of MainActivity at launch. It should start LockScreenService and show a
 * two-page pager on page 1. It should go full screen unless the statusBar preference is set, dim
 * as the pager is dragged, ignore back, and kill its own process when page 0 is selected. launch
 * is shared with LockScreenBTest.
 */
package dalrario.lockscreen;

import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Compared as a mask, so other visibility flags may be set as well.
     */
    static final int STICKY = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void openingStartsTheServiceAndShowsPageOne() {
        MainActivity activity = launch();
        assertEquals(LockScreenService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    @Test
    public void fullScreenFollowsTheStatusBarPreference() {
        MainActivity activity = launch();
        assertEquals(FLAG_FULLSCREEN, activity.getWindow().getAttributes().flags & FLAG_FULLSCREEN);
        assertEquals(STICKY, activity.getWindow().getDecorView().getSystemUiVisibility() & STICKY);

        // commit writes at once, so the next launch reads statusBar as true and should drop
        // FLAG_FULLSCREEN while keeping the immersive flags.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("statusBar", true).commit();
        activity = launch();
        assertEquals(0, activity.getWindow().getAttributes().flags & FLAG_FULLSCREEN);
        assertEquals(STICKY, activity.getWindow().getDecorView().getSystemUiVisibility() & STICKY);
    }

    @Test
    public void dimFollowsTheDrag() {
        MainActivity activity = launch();
        activity.viewPager.beginFakeDrag();
        activity.viewPager.fakeDragBy(0);
        // The background is black with alpha 0xB4 at rest and 0x5A after dragging half the pager
        // width, so the dim halves over half a page.
        assertEquals(0xB4000000, ((ColorDrawable) activity.mainLayout.getBackground()).getColor());
        activity.viewPager.fakeDragBy(activity.viewPager.getWidth() / 2f);
        assertEquals(0x5A000000, ((ColorDrawable) activity.mainLayout.getBackground()).getColor());
    }

    @Test
    public void backDoesNothing() {
        MainActivity activity = launch();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void selectingPageZeroUnlocks() {
        MainActivity activity = launch();
        // ShadowProcess records a kill of this pid instead of ending the JVM, which is how an
        // unlock is observed.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        activity.viewPager.setCurrentItem(0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
