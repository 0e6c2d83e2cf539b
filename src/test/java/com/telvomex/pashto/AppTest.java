/*
 * Drives the real activities under Robolectric against a local HTTP server, started before each
 * test on BASE_URL's port and stopped after it. Answers reach the app through main-looper posts,
 * so the helpers poll: waitFor sleeps and idles the looper until a condition holds, list waits for
 * a RecyclerView's rows, and rows reads their titles. tapFeedRow and openFirstVideo chain these to
 * reach the player screen.
 */
package com.telvomex.pashto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.telvomex.pashto.model.Video;
import com.telvomex.pashto.services.ApiClient;
import com.telvomex.pashto.util.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * The tall screen lets each list lay out all its rows at once, since a RecyclerView only attaches
 * rows that fit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class AppTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(URI.create(ApiClient.BASE_URL).getPort());
        // Starts Picasso's content provider, from which Picasso takes its context.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 10 ms, about two seconds; each idle runs posted tasks such as
        // Retrofit callbacks, and a timeout fails the assert below.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static RecyclerView list(Activity activity, int id, int rows) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        waitFor(() -> list.getChildCount() >= rows);
        return list;
    }

    /** Each row's title, or "ad" for a row without one. */
    static List<String> rows(RecyclerView list, int titleId) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(titleId);
            // Ad rows have no view with the title id, so findViewById gives null.
            rows.add(title == null ? "ad" : title.getText().toString());
        }
        return rows;
    }

    private static Intent tapFeedRow(int position) throws InterruptedException {
        MainActivity feed = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Positions count ad rows: with the feed ad, One, Two, ad, Three, row 1 is One and row 2
        // is Two.
        list(feed, R.id.recyclerView, 7).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(feed).getNextStartedActivity();
    }

    private static VideoPlayActivity openFirstVideo() throws InterruptedException {
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, tapFeedRow(1)).setup().get();
        // Playing One, the suggestions are Two, Three, Four and Five, so the first suggestion is
        // Two.
        list(activity, R.id.suggestedRV, 4);
        return activity;
    }

    @Test
    public void feedShowsEveryVideoOnceInOrderBetweenAdRows() throws Exception {
        MainActivity feed = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(feed, R.id.recyclerView, 7);
        assertEquals(List.of("ad", "One", "Two", "ad", "Three", "Four", "Five"), rows(list, R.id.nameHomeTV));
        // The first row's ad frame holds the native ad layout, found by its call-to-action view.
        assertTrue(list.getChildAt(0).findViewById(R.id.flNativeMax).findViewById(R.id.cta_button) != null);
    }

    @Test
    public void feedRowOpensItsVideoScreenWhoseSuggestionOpensInItsPlace() throws Exception {
        Intent intent = tapFeedRow(2);
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertEquals("Two", ((TextView) activity.findViewById(R.id.titleTV)).getText().toString());
        RecyclerView suggested = list(activity, R.id.suggestedRV, 4);
        assertEquals(List.of("One", "Three", "Four", "Five"), rows(suggested, R.id.nameTV));
        suggested.getChildAt(0).performClick();
        assertEquals("One", ((Video) shadowOf(activity).getNextStartedActivity().getSerializableExtra("video")).getTitle());
        // Opening a suggestion replaces the player screen: the new one starts and this one
        // finishes.
        assertTrue(activity.isFinishing());
    }

    private static void pickFromMenu(Activity activity, int item) {
        ((RecyclerView) activity.findViewById(R.id.suggestedRV)).getChildAt(0).findViewById(R.id.moreIV).performClick();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The popup menu is taken as the newest window; its first children are followed down to
        // the list of items.
        View menu = windows.get(windows.size() - 1);
        while (!(menu instanceof ListView)) {
            menu = ((ViewGroup) menu).getChildAt(0);
        }
        ((ListView) menu).performItemClick(null, item, 0);
    }

    @Test
    public void shareSendsTitleLinkAndStoreLink() throws Exception {
        VideoPlayActivity activity = openFirstVideo();
        pickFromMenu(activity, 0);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Two", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Two\n\nhttps://youtu.be/v2\n\nhttps://play.google.com/store/apps/details?id=com.telvomex.pashto",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static String toast() throws InterruptedException {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void addFavouriteRecordsTheVideoOrTellsOfAFailedCall() throws Exception {
        VideoPlayActivity activity = openFirstVideo();
        pickFromMenu(activity, 1);
        assertEquals(activity.getString(R.string.added_to_favourite), toast());
        // The favourite acted on is Two, the first suggestion, so the server must hold this
        // install's user id with video id 2.
        assertTrue(server.isFavourite(Util.getUserId(activity), "2"));

        // With the server stopped the call cannot connect, so the app shows its network error.
        server.stop();
        // Clears the first toast, else toast() would return it at once.
        ShadowToast.reset();
        pickFromMenu(activity, 1);
        assertEquals(activity.getString(R.string.internet_error), toast());
    }
}
