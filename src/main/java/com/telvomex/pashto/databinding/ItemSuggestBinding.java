/*
 * Holds the views of one suggestion row: its picture, its title and the more icon, which the tests
 * click to open the share and favourite menu. The root must be a RelativeLayout, or bind throws
 * ClassCastException.
 */
package com.telvomex.pashto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvomex.pashto.R;

public final class ItemSuggestBinding {

    public final RelativeLayout relativeLayout;
    public final ImageView imageIV;
    public final TextView nameTV;
    public final ImageView moreIV;

    private ItemSuggestBinding(View rootView) {
        relativeLayout = (RelativeLayout) rootView;
        imageIV = rootView.findViewById(R.id.imageIV);
        nameTV = rootView.findViewById(R.id.nameTV);
        moreIV = rootView.findViewById(R.id.moreIV);
    }

    public static ItemSuggestBinding bind(View rootView) {
        return new ItemSuggestBinding(rootView);
    }
}
