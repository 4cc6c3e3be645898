package fr.m6.m6replay.fragment.home;

import android.animation.Animator;

import fr.m6.m6replay.animation.SimpleAnimatorListener;

public final class HeaderHideAnimatorListener extends SimpleAnimatorListener {
    public final MobileHomeFragment fragment;

    public HeaderHideAnimatorListener(MobileHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        MobileHomeFragment fragment = this.fragment;
        MobileHomeFragment.HomeViews homeViews = fragment.views;
        // Runs only while views exists. Clears the stored animator and leaves both views shifted
        // up by the tab height: a 48 px tab bar ends at -48.
        if (homeViews != null) {
            homeViews.topBarHideAnimator = null;
            // Leave the tabs and their shadow moved up by the tabs' height
            homeViews.tabLayout.setTranslationY(-homeViews.tabLayout.getHeight());
            fragment.views.tabsShadow.setTranslationY(-fragment.views.tabLayout.getHeight());
        }
    }
}
