/*
 * Unlike the real AdView, a ViewGroup, this is a TextView.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad service's banner view, which is not rebuilt here: a plain grey bar with the
 * word "Ad", so that showing and hiding the banner can be seen.
 */
public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setMinimumWidth(320);
        setMinimumHeight(50);
    }
}
