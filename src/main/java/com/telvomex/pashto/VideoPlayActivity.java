/*
 * Plays the video passed in the starting intent and lists the other videos under it. The Video
 * arrives as a serialized extra keyed by the video string resource; its title goes to the header
 * and its link to the VideoView, which starts at once. The suggestions then load as the feed does:
 * one call for all videos, answered on the main thread.
 */
package com.telvomex.pashto;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.pashto.adapter.SuggestedAdapter;
import com.telvomex.pashto.model.Video;
import com.telvomex.pashto.services.ApiClient;
import com.telvomex.pashto.services.ApiService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Plays a video and suggests the others. */
public class VideoPlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        Video video = (Video) getIntent().getSerializableExtra(getString(R.string.video));
        ((TextView) findViewById(R.id.titleTV)).setText(video.getTitle());
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setVideoPath(video.getVideoLink());
        videoView.start();

        RecyclerView suggestedRV = findViewById(R.id.suggestedRV);
        suggestedRV.setLayoutManager(new LinearLayoutManager(this));
        SuggestedAdapter adapter = new SuggestedAdapter(this, new ArrayList<>());
        suggestedRV.setAdapter(adapter);

        ApiClient.getClient().create(ApiService.class).getVideos().enqueue(new Callback<ArrayList<Video>>() {
            @Override
            public void onResponse(Call<ArrayList<Video>> call, Response<ArrayList<Video>> response) {
                if (response.body() != null) {
                    ArrayList<Video> others = response.body();
                    // Drops the playing video by id from the response list in place; playing Two
                    // from a five-video feed leaves One, Three, Four and Five, in the server's
                    // order.
                    others.removeIf(other -> other.getId().equals(video.getId()));
                    adapter.add(others);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Video>> call, Throwable t) {
            }
        });
    }
}
