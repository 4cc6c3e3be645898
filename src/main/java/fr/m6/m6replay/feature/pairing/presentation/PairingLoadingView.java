package fr.m6.m6replay.feature.pairing.presentation;

import l80.g_2;

/**
 * Loading contract for pairing child screens; BasePairingFragment forwards these calls upward.
 */
public interface PairingLoadingView extends g_2 {
    void showLoading();
    void hideLoading();
}
