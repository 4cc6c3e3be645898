/*
 * Sets progress as a fraction of max, e.g. 3 of 4 gives 0.75; max ≤ 0 gives 0.
 */
package fr.m6.tornado.atoms

fun RoundButton.setProgress(progress: Int, max: Int) {
    this.progress = if (max > 0) progress.toFloat() / max else 0f
}
