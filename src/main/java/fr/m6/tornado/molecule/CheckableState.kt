/*
 * Maps each check state to the custom drawable state attribute merged in by CheckableImageView.
 */
package fr.m6.tornado.molecule

import hu.welnovik.android.rtlmost.R

enum class CheckableState(val state: IntArray) {
    CHECKED(intArrayOf(R.attr.state_checked)),
    LOADING(intArrayOf(R.attr.state_loading)),
    UNCHECKED(intArrayOf(R.attr.state_unchecked))
}
