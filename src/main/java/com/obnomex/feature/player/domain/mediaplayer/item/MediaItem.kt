/*
 * Contract for a parcelable item that is attached to a MediaPlayerImpl, builds or receives a
 * PlaybackQueue for that controller and exposes a nullable PlayerSession.
 */
package com.obnomex.feature.player.domain.mediaplayer.item

import fr.m6.m6replay.media.queue.PlaybackQueue

import android.os.Parcelable

import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl

import nl.PlayerSession

interface MediaItem : Parcelable {
    fun attachController(controller: MediaPlayerImpl)

    fun createQueue(controller: MediaPlayerImpl): PlaybackQueue

    fun setQueue(controller: MediaPlayerImpl, queue: PlaybackQueue)

    val queueState: PlayerSession?

    fun clear()
}
