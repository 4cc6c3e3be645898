package fr.m6.m6replay.media

/**
 * A screen or dialog that the media player asks to open, with the data it needs.
 */
sealed class Navigation
