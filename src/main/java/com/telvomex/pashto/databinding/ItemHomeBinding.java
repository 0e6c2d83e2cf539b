/*
 * Holds the views of one feed row, looked up once from an inflated row so the adapter need not
 * search again; bind expects the row's root to be a LinearLayout, else the cast throws.
 */
package com.telvomex.pashto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvomex.pashto.R;

public final class ItemHomeBinding {

    public final LinearLayout linearlayout;
    public final ImageView imageHomeIV;
    public final TextView nameHomeTV;

    private ItemHomeBinding(View rootView) {
        linearlayout = (LinearLayout) rootView;
        imageHomeIV = rootView.findViewById(R.id.imageHomeIV);
        nameHomeTV = rootView.findViewById(R.id.nameHomeTV);
    }

    public static ItemHomeBinding bind(View rootView) {
        return new ItemHomeBinding(rootView);
    }
}
