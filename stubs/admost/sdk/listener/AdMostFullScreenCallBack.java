// Stand-in for the ad SDK's full-screen ad listener, which can't be had here: only the members the app uses.
package admost.sdk.listener;

public interface AdMostFullScreenCallBack {

    void onDismiss(String message);

    /** What a shown ad earned; the stand-in serves no paid ads. */
    class AdMostImpressionData {
    }
}
