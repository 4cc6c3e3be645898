/*
 * Ad-loading callback for a program screen's sponsor banner: success shows the given BannerAd and
 * error shows null, and both do nothing once the fragment's programViews is null.
 */
package fr.m6.m6replay.fragment;

import fr.m6.m6replay.ads.AdLoadingCallbacks;
import fr.m6.m6replay.ads.BannerAd;

public final class ProgramBindingListener implements AdLoadingCallbacks {

    public final ProgramFragment fragment;
    public final BannerAd data;

    public ProgramBindingListener(ProgramFragment fragment, BannerAd data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void onSuccess() {
        if (fragment.programViews != null) {
            fragment.programViews.sponsorView.showAd(data);
        }
    }

    @Override
    public final void onError() {
        if (fragment.programViews != null) {
            fragment.programViews.sponsorView.showAd(null);
        }
    }
}
