/*
 * Sets max before progress, because ProgressBar clamps progress to the current max.
 */
package fr.m6.tornado.atoms

import android.widget.ProgressBar

fun ProgressBar.setProgress(progress: Int, max: Int) {
    setMax(max)
    setProgress(progress)
}
