package fr.m6.m6replay.feature.pairing.presentation;

import app.dialog.DialogPresenter;

import app.presentation.BasePresenter;

import pairing.link.LinkPairingPresenter;

import tracking.Tracker;

/** Cases of NavigationAction2 that only library internals and other versions' classes run. */
public final class NavigationAction2Others implements BasePresenter.NavigatorAction {

    public static final NavigationAction2Others CLOSE = new NavigationAction2Others(1);
    public static final NavigationAction2Others CLOSE_DIALOG = new NavigationAction2Others(5);
    /**
     * 1 picks the link close; 5 and every other value fall through to the dialog close.
     */
    public final int index;

    public NavigationAction2Others(int index) {
        this.index = index;
    }

    @Override
    public final void apply(Tracker tracker) {
        switch (index) {
            case 1:
                ((LinkPairingPresenter.LinkPairingRouter) tracker).close();
                break;
            default:
                ((DialogPresenter.DialogNavigator) tracker).close();
        }
    }
}
