/*
 * Presenter for the pairing settings screen: when it starts, it sends the navigator either to the
 * link code screen or to the intro.
 */
package fr.m6.m6replay.feature.pairing.presentation;

import androidx.annotation.Keep;

import app.pairing.UnlinkBoxesPresenter;
import app.presentation.BasePresenter;
import app.settings.pairing.PairingPresenter;

import fr.m6.m6replay.feature.pairing.presentation.prompt.PairingPromptPresenter;

import mvp.BaseView;

import pairing.link.LinkPairingPresenter;

import toothpick.Scope;

import tracking.Tracker;

/**
 * Settings pairing presenter.
 */
public final class SettingsPairingPresenter extends BasePresenter<SettingsPairingPresenter.View, SettingsPairingPresenter.Navigator> {
    public String mLinkCode;

    public SettingsPairingPresenter(Scope parentScope, String linkCode) {
        super(parentScope);
        mLinkCode = linkCode;
    }

    @Override
    public final void start() {
        super.start();
        // The code is cleared before navigating, so it is shown only once. Example: with "ABC",
        // the first start shows "ABC" and a later start shows the intro.
        if (mLinkCode != null) {
            String tmpLinkCode = mLinkCode;
            mLinkCode = null;
            navigate(new LinkCodeAction(tmpLinkCode));
        } else {
            navigate(NavigationAction2.INTRO);
        }
    }

    @Keep
    public interface View extends BaseView {
        void showLoading();
        void hideLoading();
    }

    /**
     * Bundles screen interfaces that the NavigatorActions cast to, such as LinkPairingRouter for
     * PROMPT and UnlinkBoxesScreen for CLOSE_CHOOSER.
     */
    public interface Navigator extends Tracker, PairingPresenter.BoxListView, UnlinkBoxesPresenter.UnlinkBoxesScreen, LinkPairingPresenter.LinkPairingRouter,
            PairingPromptPresenter.PresenterView {
        void showIntro();
    }
}
