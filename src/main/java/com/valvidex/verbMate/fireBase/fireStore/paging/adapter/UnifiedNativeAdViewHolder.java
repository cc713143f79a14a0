package com.valvidex.verbMate.fireBase.fireStore.paging.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvidex.verbMate.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Binds the native ad asset views once when the holder is created, so binding an ad only has to
 * fill them; every id listed here must exist in the layout.
 */
class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

    private UnifiedNativeAdView adView;

    public UnifiedNativeAdView getAdView() {
        return adView;
    }

    UnifiedNativeAdViewHolder(View view) {
        super(view);
        // Every asset view is looked up inside the ad view rather than the row, so it must sit
        // below ad_view.
        adView = view.findViewById(R.id.ad_view);

        // The MediaView will display a video asset if one is present in the ad, and the
        // first image asset otherwise.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Register the view used for each individual asset.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    }
}
