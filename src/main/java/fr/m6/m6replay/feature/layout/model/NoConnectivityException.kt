package fr.m6.m6replay.feature.layout.model

/**
 * A layout, block or navigation was asked for while the device had no connection; no request was
 * made.
 */
class NoConnectivityException : LayoutException("No connectivity")
