/*
 * Stand-in for the MobileCore ad service, which is not rebuilt here: an interstitial that shows
 * nothing.
 */
package standin;

import android.app.Activity;
import android.util.Log;

public class MobileCoreAds {
    public static void showInterstitial(Activity activity) {
        Log.i("MobileCoreAds", "no ad shown on " + activity.getClass().getSimpleName());
    }
}
