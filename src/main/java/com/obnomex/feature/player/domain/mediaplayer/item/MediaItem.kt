package com.obnomex.feature.player.domain.mediaplayer.item

import app.player.MediaPlayerListener

import android.os.Parcelable

import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl

import nl.PlayerSession

/**
 * Parcelable, so an item can be written to a Parcel and rebuilt by its CREATOR.
 */
interface MediaItem : Parcelable {
    fun attachController(controller: MediaPlayerImpl)

    fun createQueue(controller: MediaPlayerImpl): MediaPlayerListener

    fun setQueue(controller: MediaPlayerImpl, queue: MediaPlayerListener)

    val queueState: PlayerSession?

    fun clear()
}
