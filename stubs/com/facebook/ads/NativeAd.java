/*
 * Stand-in for an Audience Network native ad (an outside ad service, not rebuilt here): loading
 * reports onAdLoaded at once with a plain ad naming its placement; its icon is a solid colour and
 * a click on the registered view reports onAdClicked.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
    private final String placementId;
    private AdListener listener;

    public static class Image {
    }

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoaded(this);
    }

    public String getAdTitle() {
        return "Sample ad";
    }

    public String getAdBody() {
        return "Placement " + placementId;
    }

    public Image getAdIcon() {
        return new Image();
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(Color.rgb(66, 103, 178)));
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(clicked -> listener.onAdClicked(this));
    }
}
