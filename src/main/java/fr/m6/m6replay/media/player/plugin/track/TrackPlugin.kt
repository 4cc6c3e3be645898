/*
 * Joins the track control and track state plugin interfaces into one type, both typed by the same
 * Track subtype.
 */
package fr.m6.m6replay.media.player.plugin.track

import tracks.Track

interface TrackPlugin<T : Track> : TrackControlPlugin<T> , TrackStatePlugin<T>
