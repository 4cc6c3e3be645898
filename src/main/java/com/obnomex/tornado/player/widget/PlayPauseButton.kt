/*
 * Image view whose drawable is an animated state list. Assigning a player state updates the
 * accessibility text and feeds that state's ids into the drawable state, so the drawable changes
 * image when the state changes.
 */
package com.obnomex.tornado.player.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.graphics.drawable.AnimatedStateListDrawableCompat
import app.tracks.PlayerState2
import app.resources5.DrawableIds

class PlayPauseButton : AppCompatImageView {
    /**
     * An identical instance is ignored. Any other value, null included, resets contentDescription
     * (to null when the state is null) and triggers onCreateDrawableState.
     */
    internal var status: PlayerState2? = null
        set(value) {
            if (value !== field) {
                field = value
                contentDescription = value?.let { context.getString(it.contentDescriptionRes) }
                refreshDrawableState()
            }
        }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        setImageDrawable(
            AnimatedStateListDrawableCompat.create(
                context,
                DrawableIds.asld_play_pause,
                context.theme
            )
        )
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val status = status ?: return super.onCreateDrawableState(extraSpace)
        // Asks the superclass for one extra slot, then merges the status's state ids into the
        // array. With no status, only the default states are used.
        super.onCreateDrawableState(extraSpace + 1).also { wantedState ->
            mergeDrawableStates(wantedState, status.getStateIds())
            return wantedState
        }
    }
}
