/*
 * Supplies the two lock-screen pages, with LockScreenA at position 0 and LockScreenB at position
 * 1, and a count of 2 keeps any other position from being requested.
 */
package dalrario.lockscreen;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class SwiperPagerAdapter extends FragmentPagerAdapter {

    public SwiperPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new LockScreenA() : (position == 1 ? new LockScreenB() : null);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
