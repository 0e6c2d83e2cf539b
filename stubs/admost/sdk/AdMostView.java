// Stand-in for the ad SDK's native ad view, which can't be had here: loading shows the binder's
// layout as a placeholder ad.
package admost.sdk;

import android.app.Activity;
import android.view.View;

import admost.sdk.listener.AdMostBannerCallBack;

public class AdMostView {

    private final Activity activity;
    private final AdMostBannerCallBack callBack;
    private final AdMostViewBinder binder;

    public AdMostView(Activity activity, String zoneId, AdMostBannerCallBack callBack, AdMostViewBinder binder) {
        this.activity = activity;
        this.callBack = callBack;
        this.binder = binder;
    }

    public void load() {
        callBack.onReady("stand-in", 0, View.inflate(activity, binder.layoutId, null));
    }

    public void destroy() {
    }
}
