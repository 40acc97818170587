package dalrario.lockscreen;

import android.support.v4.app.Fragment;

/**
 * Page 0 of the swiper: empty, as landing on it unlocks.
 */
public class LockScreenA extends Fragment {
}
