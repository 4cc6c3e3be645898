/*
 * View that can show and hide a loading state.
 */
package fr.m6.m6replay.feature.pairing.presentation;

import mvp.BaseView;

public interface PairingLoadingView extends BaseView {
    void showLoading();
    void hideLoading();
}
