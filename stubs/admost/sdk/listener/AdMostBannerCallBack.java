// Stand-in for the ad SDK's banner/native listener, which can't be had here: only the members the app uses.
package admost.sdk.listener;

import android.view.View;

public interface AdMostBannerCallBack {

    void onReady(String network, int width, View view);

    void onFail(int networkId);

    void onClick(String network);

    void onAdRevenuePaid(AdMostFullScreenCallBack.AdMostImpressionData impData);
}
