/*
 * Extends Android's Parcelable without adding members, so implementers still supply Parcelable's
 * own methods.
 */
package com.sollevia.common.util

import android.os.Parcelable

interface KParcelable: Parcelable
