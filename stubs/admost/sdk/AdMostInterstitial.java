// Stand-in for the ad SDK's interstitial, which can't be had here: loading makes it ready, and
// showing it reports it dismissed on the main thread's next turn.
package admost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import admost.sdk.listener.AdMostFullScreenCallBack;

public class AdMostInterstitial {

    private final AdMostFullScreenCallBack callBack;
    private boolean loaded;

    public AdMostInterstitial(Activity activity, String zoneId, AdMostFullScreenCallBack callBack) {
        this.callBack = callBack;
    }

    public void refreshAd(boolean forceRefresh) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> callBack.onDismiss("closed"));
    }
}
