package fr.m6.m6replay.fragment.home;

import fr.m6.m6replay.ads.AdLoadingCallbacks;
import fr.m6.m6replay.ads.BannerAd;

/**
 * Puts the sponsor ad into the sponsor view once it has loaded, and clears it when loading fails.
 */
public final class HomeListenerAdapter implements AdLoadingCallbacks {
    public final BannerAd bannerAd;
    public final BaseHomeFragment fragment;

    public HomeListenerAdapter(BaseHomeFragment fragment, BannerAd bannerAd) {
        this.fragment = fragment;
        this.bannerAd = bannerAd;
    }

    @Override
    public void onSuccess() {
        // views is null when the fragment has no view; the sponsor update is then skipped.
        if (fragment.views != null) {
            fragment.views.sponsorView.showAd(bannerAd);
        }
    }

    @Override
    public void onError() {
        if (fragment.views != null) {
            fragment.views.sponsorView.showAd(null);
        }
    }

}
