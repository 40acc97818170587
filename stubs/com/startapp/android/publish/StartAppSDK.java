// Stand-in for the StartApp ad SDK, which no registry here serves: it keeps MainActivity's call
// and shows no ads.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
    /**
     * This stub's body is empty, unlike the StartApp SDK's init, which sets up ads for appId.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
