/*
 * Shows the video feed: the screen lays out an empty vertical list at once, then asks the server
 * for every video and hands the parsed list to the feed adapter when the answer comes. ApiClient
 * delivers Retrofit callbacks on the main looper, so the adapter is touched on the UI thread. A
 * non-2xx answer gives a null body and a failed call reaches onFailure, and both leave the list
 * empty.
 */
package com.telvomex.pashto;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvomex.pashto.adapter.TrendingAdapter;
import com.telvomex.pashto.model.Video;
import com.telvomex.pashto.services.ApiClient;
import com.telvomex.pashto.services.ApiService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The start screen: the video feed. */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        TrendingAdapter adapter = new TrendingAdapter(this, new ArrayList<Video>());
        recyclerView.setAdapter(adapter);

        ApiClient.getClient().create(ApiService.class).getVideos().enqueue(new Callback<ArrayList<Video>>() {
            @Override
            public void onResponse(Call<ArrayList<Video>> call, Response<ArrayList<Video>> response) {
                if (response.body() != null) {
                    adapter.add(response.body());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Video>> call, Throwable t) {
            }
        });
    }
}
