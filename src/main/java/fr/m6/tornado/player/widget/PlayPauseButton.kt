package fr.m6.tornado.player.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.graphics.drawable.AnimatedStateListDrawableCompat

import hu.welnovik.android.rtlmost.R

/**
 * An image view which displays a play or pause button depending on the given [status].
 *
 * The state is merged into the drawable state so that the animated state list
 * drawable can animate between play and pause.
 */
class PlayPauseButton(
    context: Context,
    attrs: AttributeSet?
) : ImageView(context, attrs, 0) {

    init {
        setImageDrawable(AnimatedStateListDrawableCompat.create(context, R.drawable.asld_play_pause, context.theme))
    }

    var status: PlayPauseViewState? = null
        set(value) {
            // Equal values return early, so no drawable-state refresh or description change
            // happens.
            if (value == field) {
                return
            }
            field = value
            // A null status clears the content description.
            contentDescription = value?.let {
                context.getString(it.contentDescription)
            }
            // Triggers onCreateDrawableState, which merges the new status state.
            refreshDrawableState()
        }

    /**
     * One extra slot is reserved because each status state array holds exactly one attribute.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray =
        status?.let {
            // Add the play / pause state to the drawable state
            super.onCreateDrawableState(extraSpace + 1).apply {
                mergeDrawableStates(this, it.state)
            }
        } ?: run {
            super.onCreateDrawableState(extraSpace)
        }
}
