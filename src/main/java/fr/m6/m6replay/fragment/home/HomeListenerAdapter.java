package fr.m6.m6replay.fragment.home;

import ads.ControlStateListener;
import fr.m6.m6replay.ads.BannerAd;

/**
 * Puts the sponsor ad into the sponsor view while the ad control is shown, and clears it when
 * hidden.
 */
public final class HomeListenerAdapter implements ControlStateListener {
    public final BannerAd callback;
    public final BaseHomeFragment fragment;

    public HomeListenerAdapter(BaseHomeFragment fragment, BannerAd callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onShown() {
        // views is null when the fragment has no view; the sponsor update is then skipped.
        if (fragment.views != null) {
            fragment.views.sponsorView.setSponsor(callback);
        }
    }

    @Override
    public void onHidden() {
        if (fragment.views != null) {
            fragment.views.sponsorView.setSponsor(null);
        }
    }

}
