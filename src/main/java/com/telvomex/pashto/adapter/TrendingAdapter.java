/*
 * Lays out a RecyclerView feed that interleaves native ad rows with Video rows: position 0 and
 * each position where (position + 1) is a multiple of ITEM_FEED_COUNT is an ad, and other
 * positions map back to list indexes by subtracting the ads before them. Video rows show a title
 * and a Picasso-loaded thumbnail and, when tapped, go through an interstitial from the
 * ApplovinManager singleton, whose completion callback starts VideoPlayActivity. Ad rows build a
 * fresh AdMostView on each bind and place the loaded ad view into their container. The raw list is
 * shared by reference with the caller and changed through add() and clear().
 */
package com.telvomex.pashto.adapter;

import admost.sdk.AdMostView;
import admost.sdk.AdMostViewBinder;
import admost.sdk.listener.AdMostBannerCallBack;
import admost.sdk.listener.AdMostFullScreenCallBack;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.pashto.R;
import com.telvomex.pashto.VideoPlayActivity;
import com.telvomex.pashto.databinding.ItemHomeBinding;
import com.telvomex.pashto.databinding.LayoutNativeMaxBinding;
import com.telvomex.pashto.model.Video;
import com.telvomex.pashto.util.ApplovinManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TrendingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "TrendingAdapter TAGG";
    /**
     * Raw list whose elements are cast to Video when bound; ad rows take no list entries.
     */
    private final List rvList;
    Activity activity;
    private static final int ITEM_VIEW = 0;
    private static final int AD_VIEW = 1;

    /**
     * Static and non-final, so a change shifts ad positions for every instance; getItemViewType,
     * onBindViewHolder and getItemCount all depend on it and must use the same value.
     */
    public static int ITEM_FEED_COUNT = 4;

    /**
     * Changed only by incrementAdCount and read only by getTotalAdCount within this adapter.
     */
    private int totalAdCount;

    public int getTotalAdCount() {
        return totalAdCount;
    }

    public void incrementAdCount() {
        totalAdCount++;
    }

    public TrendingAdapter(Activity activity, List rvList) {
        this.activity = activity;
        this.rvList = rvList;
    }

    /**
     * Inflates item_home for video rows and layout_native_max for ad rows, each without attaching
     * to the parent.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == AD_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_native_max, parent, false);
            return new ApplovinNativeViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == ITEM_VIEW) {
            // Less the ad at 0 and the ads up to here, where (position + 1) is a multiple of
            // ITEM_FEED_COUNT. For example, position 5 reads list index 5 - 1 - 6/4 = 3.
            int index = position - 1 - (position + 1) / ITEM_FEED_COUNT;
            // The computed index selects the element, which is cast to Video for the row.
            Video video = (Video) rvList.get(index);
            ((MyViewHolder) holder).bind(video);
        } else if (holder.getItemViewType() == AD_VIEW) {
            ((ApplovinNativeViewHolder) holder).bindAdData();
        }
    }

    /**
     * Appends and refreshes every row; if the constructor was given null, only an error toast is
     * shown and nothing is added.
     */
    public void add(List list) {
        if (rvList != null) {
            rvList.addAll(list);
            notifyDataSetChanged();
        } else {
            Toast.makeText(activity, "Error in getting data.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The adapter is not notified here, so the caller has to trigger a refresh, for example
     * through a following add(), before the RecyclerView relies on the emptied list.
     */
    public void clear() {
        if (rvList != null) {
            rvList.clear();
        }
    }

    /**
     * With ITEM_FEED_COUNT of 4, positions 0, 3, 7 and 11 return AD_VIEW, while 1, 2, 4, 5 and 6
     * return ITEM_VIEW.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return AD_VIEW;
        }
        if ((position + 1) % ITEM_FEED_COUNT == 0) { // every ITEM_FEED_COUNT-th position shows an ad
            return AD_VIEW;
        } else {
            return ITEM_VIEW;
        }
    }

    @Override
    public int getItemCount() {
        if (rvList.size() > 0) {
            // The ad at 0, then one after each ITEM_FEED_COUNT - 1 videos: with 8 videos this
            // reports 8 + 1 + 8/3 = 11 rows. An empty list gives 0 rows.
            return rvList.size() + 1 + rvList.size() / (ITEM_FEED_COUNT - 1);
        }

        // Reached only for an empty list, so the feed has no rows at all, not even the leading ad.
        return rvList.size();
    }

    /**
     * Keeps its AdMostView so that the next bind of this recycled holder can release it.
     */
    public class ApplovinNativeViewHolder extends RecyclerView.ViewHolder {

        LayoutNativeMaxBinding layoutNativeMaxBinding;
        /** This holder's ad view; bindAdData() destroys it before making a new one. */
        AdMostView adMostView;

        public ApplovinNativeViewHolder(View view) {
            super(view);
            layoutNativeMaxBinding = LayoutNativeMaxBinding.bind(view);
        }

        private void bindAdData() {
            // Maps the native ad's title, body, call-to-action, icon, media and attribution assets
            // onto views in native_max_medium, with rounded mode and fixed sizing off.
            AdMostViewBinder adMostViewBinder = new AdMostViewBinder.Builder(R.layout.native_max_medium)
                    .titleId(R.id.title_text_view)
                    .textId(R.id.body_text_view)
                    .callToActionId(R.id.cta_button)
                    .iconImageId(R.id.icon_image_view)
                    .mainImageId(R.id.media_view_container)
                    .attributionId(R.id.ad_options_view)
                    .isRoundedMode(false)
                    .isFixed(false)
                    .build();


            // Releases the ad this holder created on its previous bind before a new one replaces
            // it.
            if (adMostView != null) {
                adMostView.destroy();
            }
            adMostView = new AdMostView(activity, "YOUR_ADMOST_ZONE_ID", new AdMostBannerCallBack() {
                @Override
                public void onReady(String network, int width, View view) {
                    // The container becomes visible only here, and removeAllViews clears any
                    // earlier ad so that it holds just the newest view.
                    layoutNativeMaxBinding.flNativeMax.setVisibility(View.VISIBLE);
                    layoutNativeMaxBinding.flNativeMax.removeAllViews();
                    layoutNativeMaxBinding.flNativeMax.addView(view);
                }

                // Load failures, clicks and revenue events are all ignored, so a failed load
                // leaves the container as the layout defines it.
                @Override
                public void onFail(int networkId) {
                }

                @Override
                public void onClick(String network) {

                }

                @Override
                public void onAdRevenuePaid(AdMostFullScreenCallBack.AdMostImpressionData impData) {

                }


            }, adMostViewBinder);

            // Starts the request; the result arrives asynchronously in onReady.
            adMostView.load();
        }
    }

    /**
     * Binds one video row's title, thumbnail and tap handling.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ItemHomeBinding itemHomeBinding;

        MyViewHolder(View itemView) {
            super(itemView);
            itemHomeBinding = ItemHomeBinding.bind(itemView);
        }

        void bind(final Video video) {
            if (video != null) {
                try {
                    itemHomeBinding.nameHomeTV.setText(video.getTitle());
                    String imageUrl = activity.getResources().getString(R.string.image_url) + video.getVideoCode() + activity.getResources().getString(R.string.image_url2);
                    // The loading drawable shows while the image downloads and stays in place if
                    // the download fails.
                    Picasso.get().load(imageUrl)
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.loading)
                            .into(itemHomeBinding.imageHomeIV);
                    itemHomeBinding.linearlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The player starts only inside the callback handed to
                            // showInterstitialAd, so it runs once the manager finishes its ad
                            // flow; this adapter does not finish the current activity.
                            ApplovinManager.getInstance().showInterstitialAd(activity, () -> {
                                Intent intent = new Intent(activity, VideoPlayActivity.class);
                                intent.putExtra(activity.getResources().getString(R.string.video), video);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            });
                        }
                    });
                } catch (Exception e) {
                    // A failure while binding is printed and the row keeps whatever state it had
                    // reached.
                    e.printStackTrace();
                }
            }
        }
    }
}
