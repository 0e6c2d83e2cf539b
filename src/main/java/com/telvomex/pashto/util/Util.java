/*
 * Helpers for activities: sending text to another app, and a user id kept per install.
 */
package com.telvomex.pashto.util;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class Util {

    public static void shareIntent(Activity activity, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // The chooser wraps the send intent under EXTRA_INTENT and has no title.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /** The user's id: with no sign-in, one made on first use and kept in the app's preferences. */
    public static String getUserId(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("user", Activity.MODE_PRIVATE);
        if (!prefs.contains("user_id")) {
            // apply writes to disk later but updates the in-memory values at once, so the read
            // below sees the new id, and later calls return that same id.
            prefs.edit().putString("user_id", UUID.randomUUID().toString()).apply();
        }
        return prefs.getString("user_id", null);
    }
}
