/*
 * Navigator action that passes its stored link code to showCode; the tracker it is given must be a
 * SettingsPairingPresenter.Navigator.
 */
package fr.m6.m6replay.feature.pairing.presentation;

import app.presentation.BasePresenter;

import tracking.Tracker;

public final class LinkCodeAction implements BasePresenter.NavigatorAction {

    public final String linkCode;

    public LinkCodeAction(String linkCode) {
        this.linkCode = linkCode;
    }

    @Override
    public final void apply(Tracker tracker) {
        ((SettingsPairingPresenter.Navigator) tracker).showCode(linkCode);
    }
}
