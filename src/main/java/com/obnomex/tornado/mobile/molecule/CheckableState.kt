/*
 * Each status carries a one-element drawable state array that CheckableImageView merges into its
 * drawable state.
 */
package com.obnomex.tornado.mobile.molecule

import hu.welnovik.android.rtlmost.R

public enum class CheckableState(public val state: IntArray) {
	CHECKED (intArrayOf (R.attr.state_checked)),
    LOADING(intArrayOf(R.attr.state_loading)),
    UNCHECKED(intArrayOf(R.attr.state_unchecked));
}
