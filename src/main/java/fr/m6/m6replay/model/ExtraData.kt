package fr.m6.m6replay.model

import android.os.Parcelable

/**
 * Extra data parsed along a clip or an asset (GemiusAd, ...), looked up by its JSON key in
 * media.registry.ExtraDataRegistry; carried in parcels with its clip.
 */
interface ExtraData : Parcelable
