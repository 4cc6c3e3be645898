package fr.m6.m6replay.media.player

/** The type of an external subtitle; written from SubtitleResource, which reads no member of it. */
interface SubtitleType
