/*
 * Shows a list of Video items as suggestion rows in a RecyclerView, each with a title and a
 * Glide-loaded thumbnail whose URL is built from string resources around the video code. Tapping a
 * row opens VideoPlayActivity with the Video as an extra and then finishes the hosting activity,
 * so the suggestion replaces the current screen. Each row's overflow icon opens a popup menu that
 * either shares the video through Util.shareIntent or posts it to the favourites endpoint through
 * Retrofit, with a toast on a matching success reply. The list passed to the constructor is kept
 * by reference and grows through add().
 */
package com.telvomex.pashto.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telvomex.pashto.R;
import com.telvomex.pashto.VideoPlayActivity;
import com.telvomex.pashto.databinding.ItemSuggestBinding;
import com.telvomex.pashto.model.Video;
import com.telvomex.pashto.services.ApiClient;
import com.telvomex.pashto.services.ApiService;
import com.telvomex.pashto.util.Util;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuggestedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read and appended to directly, so a caller holding the same list sees add() changes, and
     * getItemCount always reports its current size.
     */
    ArrayList<Video> videoArrayList;
    /**
     * Context for inflating resources, Glide loads, popup menus, toasts and starting the player; a
     * row tap also finishes it.
     */
    Activity activity;
    /**
     * The only view type this adapter creates, since getItemViewType returns it for every
     * position.
     */
    private static final int ITEM_VIEW = 0;

    public SuggestedAdapter(Activity activity, ArrayList<Video> videoArrayList) {
        this.videoArrayList = videoArrayList;
        this.activity = activity;
    }


    /**
     * Inflates item_suggest without attaching it to the parent, because RecyclerView attaches the
     * row itself; the null branch is never reached while getItemViewType returns only ITEM_VIEW.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggest, parent, false);
            return new MyViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_VIEW;
    }

    /**
     * Position indexes the list directly because this adapter has no ad rows to skip.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case ITEM_VIEW:
                Video video = videoArrayList.get(position);
                ((MyViewHolder) holder).bind(video);
                break;
            default:
                break;
        }
    }

    /**
     * Adds the list of items to the current data set.
     */
    public void add(ArrayList<Video> videos) {
        // notifyDataSetChanged rebinds every row, not just the appended range; an empty input
        // leaves the list unchanged but still triggers the full refresh.
        videoArrayList.addAll(videos);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videoArrayList.size();
    }

    /**
     * Holds the view binding for one row; each bind() call replaces the click listeners left by
     * the row's previous video.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ItemSuggestBinding itemSuggestBinding;

        MyViewHolder(View itemView) {
            super(itemView);
            itemSuggestBinding = ItemSuggestBinding.bind(itemView);
        }

        /**
         * Any exception thrown while binding is caught and printed, so the row keeps whatever
         * state it had reached.
         */
        void bind(final Video video) {
            try {
                if (video != null) {
                    itemSuggestBinding.nameTV.setText(video.getTitle());
                    // The URL is image_url, the video code and image_url2 joined with no
                    // separator; for a code of abc it is image_url + "abc" + image_url2.
                    String imageUrl = activity.getResources().getString(R.string.image_url) + video.getVideoCode() + activity.getResources().getString(R.string.image_url2);
                    // thumbnail(0.5f) first shows a half-resolution load of the same image,
                    // DiskCacheStrategy.ALL caches both source and resized data so recycled rows
                    // reload from disk, and the loading drawable shows until then.
                    Glide.with(activity)
                            .load(imageUrl)
                            .thumbnail(0.5f)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.loading)
                            .into(itemSuggestBinding.imageIV);
                }
                itemSuggestBinding.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                        // The Video is passed under the key from R.string.video, which compiles
                        // only because Video is Serializable or Parcelable.
                        Intent intent = new Intent(activity, VideoPlayActivity.class);
                        intent.putExtra(activity.getResources().getString(R.string.video), video);
                        activity.startActivity(intent);
                        // Finishing after the start removes this screen from the back stack, so
                        // pressing back in the player skips it; any exception here is swallowed.
                        activity.finish();
                        }catch (Exception ignored){

                        }
                    }
                });
                itemSuggestBinding.moreIV.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The menu is anchored to the overflow icon and filled from popup_home;
                        // the listener reacts only to the share and addFavourite ids.
                        PopupMenu popup = new PopupMenu(activity, itemSuggestBinding.moreIV);
                        MenuInflater inflater = popup.getMenuInflater();
                        inflater.inflate(R.menu.popup_home, popup.getMenu());
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                int id = item.getItemId();
                                if (id == R.id.share) {
                                    String playstoreLink = activity.getResources().getString(R.string.playstore_app_link);
                                    String messageSubject = video.getTitle();
                                    // The body is the title, a blank line, the video link, another
                                    // blank line, then the store link prefix followed directly by
                                    // the package name.
                                    String messageBody = video.getTitle() + "\n\n" + video.getVideoLink() + "\n\n";
                                    messageBody = messageBody + playstoreLink + activity.getPackageName();
                                    Util.shareIntent(activity, messageSubject, messageBody);
                                }
                                if (id == R.id.addFavourite) {
                                    // A new service is created on each tap; the call sends the
                                    // user id from Util, the package name and the video id, and
                                    // enqueue runs it off the main thread with callbacks delivered
                                    // on the main thread.
                                    ApiService apiService = ApiClient.getClient().create(ApiService.class);
                                    Call<ResponseBody> call = apiService.addFavouriteVideo(Util.getUserId(activity), activity.getPackageName(), video.getId());
                                    call.enqueue(new Callback<ResponseBody>() {
                                        @Override
                                        public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                                            try {
                                                if (response.body() != null) {
                                                    // string() reads the whole body once; the toast
                                                    // appears only when the text equals success_response
                                                    // exactly, and any other reply or exception is
                                                    // ignored.
                                                    String resp = response.body().string();
                                                    if (resp.equals(activity.getResources().getString(R.string.success_response))) {
                                                        Toast.makeText(activity, activity.getResources().getString(R.string.added_to_favourite), Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            } catch (Exception ignored) {
                                            }
                                        }

                                        @Override
                                        public void onFailure(@NotNull Call<ResponseBody> call, @NotNull final Throwable t) {
                                            // Every transport failure is reported with the same
                                            // internet error toast.
                                            Toast.makeText(activity, activity.getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                                // Returns true for every item, so the popup always treats the
                                // click as handled.
                                return true;
                            }
                        });
                        popup.show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
