/*
 * Wraps the frame that holds a native ad in a feed row; the view given to bind must itself be that
 * FrameLayout.
 */
package com.telvomex.pashto.databinding;

import android.view.View;
import android.widget.FrameLayout;

public final class LayoutNativeMaxBinding {

    public final FrameLayout flNativeMax;

    private LayoutNativeMaxBinding(FrameLayout flNativeMax) {
        this.flNativeMax = flNativeMax;
    }

    public static LayoutNativeMaxBinding bind(View rootView) {
        return new LayoutNativeMaxBinding((FrameLayout) rootView);
    }
}
