package fr.m6.m6replay.feature.settings.profiles.presentation.updateavatar;

/**
 * A presenter's view state, written from its one caller (ssologin.SsoLoginErrorConsumer, which sets
 * the SSO login presenter to ERROR when the receipt check fails).
 */
public enum ViewState {
    ERROR
}
