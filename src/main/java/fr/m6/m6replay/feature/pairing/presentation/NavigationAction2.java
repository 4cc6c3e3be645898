/*
 * Navigator actions chosen by an index number. apply casts the tracker to the interface that index
 * needs, so a tracker that does not implement it causes a ClassCastException.
 */
package fr.m6.m6replay.feature.pairing.presentation;

import app.presentation.BasePresenter;

import pairing.link.LinkPairingPresenter;

import app.pairing.UnlinkBoxesPresenter;

import app.sso.SsoOperatorPresenter;

import tracking.Tracker;

/**
 * Navigation actions run against a navigator, selected by index.
 */
public final class NavigationAction2 implements BasePresenter.NavigatorAction {

    public static final NavigationAction2 INTRO = new NavigationAction2(0);
    public static final NavigationAction2 PROMPT = new NavigationAction2(2);
    public static final NavigationAction2 CLOSE_CHOOSER = new NavigationAction2(3);
    public static final NavigationAction2 FINISH = new NavigationAction2(4);
    public final int index;

    public NavigationAction2(int index) {
        this.index = index;
    }

    @Override
    public final void apply(Tracker tracker) {
        // Index 0 shows the intro, 2 calls navigateToNext, 3 closes and 4 shows the packs; any
        // other index does nothing. For example, PROMPT has index 2, so its tracker must be a
        // LinkPairingRouter.
        switch (index) {
            case 0:
                ((SettingsPairingPresenter.Navigator) tracker).showIntro();
                break;
            case 2:
                ((LinkPairingPresenter.LinkPairingRouter) tracker).navigateToNext();
                break;
            case 3:
                ((UnlinkBoxesPresenter.UnlinkBoxesScreen) tracker).close();
                break;
            case 4:
                ((SsoOperatorPresenter.SsoOperatorNavigator) tracker).showPacks();
                break;
        }
    }
}
