package fr.m6.m6replay.feature.tcf.presentation.purposes

/** Makes a `when` a checked expression, so each case must be covered. */
val <T> T.exhaustive: T
    get() = this
