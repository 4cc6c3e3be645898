/*
 * Exposes playback state and user action handlers for the player controls on top of
 * PlaybackManager. Construction reads the speed and sleep-timer choices from the player config.
 * uiState then merges seven manager flows and the local sleep mode into a PlaybackUiState,
 * resolving the title by chapter and passing GetVibrantColorUseCase along for color lookup.
 * Handlers forward actions to the manager, and some also store state here or report to the tagging
 * listener. Of the stored values, only sleep mode feeds uiState; the shown speed comes from the
 * manager.
 */
package com.obnomex.feature.player.presentation.playbackcontrol.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import chapters.findChapterAt
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.component.layout.domain.core.model.player.Chapter
import com.obnomex.feature.player.data.config.PlayerConfigImpl
import app.tracking2.ContentEventListener as PlayerControlTaggingPlan
import com.obnomex.feature.player.domain.config.PlayerConfig
import com.obnomex.feature.player.domain.mediaplayer.PlaybackManager
import com.obnomex.feature.player.presentation.playbackcontrol.usecase.GetVibrantColorUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import javax.inject.Inject
import java.util.concurrent.TimeUnit
import com.obnomex.feature.player.domain.mediaplayer.model.PlaybackContent as PlayableItem
import com.obnomex.feature.player.domain.mediaplayer.model.SleepMode

public class PlaybackViewModel @Inject constructor(
    private val playbackManager: PlaybackManager,
    private val getVibrantColorUseCase: GetVibrantColorUseCase,
    private val playerControlTaggingPlan: PlayerControlTaggingPlan,
    playerConfig: PlayerConfig,
    context: Context,
) : ViewModel() {

    /**
     * Holds the speed last picked through onSpeedChange, and normal speed until one is picked.
     */
    private val playbackSpeed = MutableStateFlow(1.0f)
    /**
     * Last mode picked through onSleepModeChange, null until then; uiState reads it through
     * sleepModeFlow.
     */
    private val sleepModeState = MutableStateFlow<SleepMode?>(null)
    private val sleepModeFlow = sleepModeState.asStateFlow()
    private var currentTitle: String? = null
    /**
     * Ascending with duplicates removed, e.g. [2, 0.5, 1, 2] gives [0.5, 1.0, 2.0]; an empty
     * config array gives an empty list, not the 1.0 fallback.
     */
    public val speedOptions: List<Float>

    public val sleepModeOptions: List<SleepMode>

    init {
        // These casts throw ClassCastException unless playerConfig is a PlayerConfigImpl whose
        // config is a ConfigImpl.
        val config = (playerConfig as PlayerConfigImpl).config as ConfigImpl

        // A missing entry falls back to normal speed; entries that are not numbers are skipped.
        val speedsArray = config.getJsonArrayOrNull("playerPlaybackSpeeds")
        val speeds: Set<Float>? = if (speedsArray == null) {
            null
        } else {
            val length = speedsArray.length()
            if (length == 0) {
                emptySet()
            } else {
                val set = HashSet<Float>(length)
                for (index in 0 until length) {
                    // optDouble gives NaN for entries it cannot read as numbers, which the check
                    // drops, e.g. [1.5, "x", 1.0, 1.5] yields {1.0, 1.5}.
                    val speed = speedsArray.optDouble(index)
                    if (!speed.isNaN()) {
                        set.add(speed.toFloat())
                    }
                }
                set
            }
        }
        speedOptions = speeds?.sorted()?.toList() ?: listOf(
            1.0f,
        )

        // Values are given in seconds; a missing entry leaves only the "off" option.
        val sleepModeArray = config.getJsonArrayOrNull("playerSleepModeValues")
        val sleepModeValues: Set<Long>? = if (sleepModeArray == null) {
            null
        } else {
            val length = sleepModeArray.length()
            if (length == 0) {
                emptySet()
            } else {
                val set = HashSet<Long>(length)
                for (index in 0 until length) {
                    // Unlike speeds, unreadable entries are kept as 0 seconds, e.g. [600, "x",
                    // 300, 600] yields {0, 300, 600}.
                    set.add(sleepModeArray.optLong(index, 0L))
                }
                set
            }
        }
        // Sorting happens on raw seconds before SleepMode.from, so options run from shortest to
        // longest.
        sleepModeOptions = sleepModeValues?.toList()
            ?.sorted()
            ?.map { seconds ->
                SleepMode.from(seconds, TimeUnit.SECONDS)
            } ?: listOf(SleepMode.Off)
    }

    /**
     * Emits again whenever any of the eight flows emits, and asLiveData collects only while the
     * LiveData is observed. values holds the latest values in the listed order, so reordering the
     * flows changes what PlaybackUiState.from reads.
     */
    public val uiState: LiveData<PlaybackUiState> = combine(
        playbackManager.content,
        playbackManager.position,
        playbackManager.duration,
        playbackManager.isPlaying,
        playbackManager.speed,
        playbackManager.isBuffering,
        sleepModeFlow,
        playbackManager.queue,
    ) { values ->
        PlaybackUiState.from(values, context, getVibrantColorUseCase) { item, defaultTitle ->
            resolveChapterTitle(item, defaultTitle)
        }
    }.asLiveData()

    /**
     * Stores the speed for onLongPress, applies it through the manager, then reports it.
     */
    public val onSpeedChange: (Float) -> Unit = { speed ->
        playbackSpeed.value = speed
        playbackManager.setPlaybackSpeed(speed)
        playerControlTaggingPlan.reportPlaybackSpeedChange(speed)
    }

    /**
     * Stores the mode first so uiState emits it, reports it, then hands it to the manager.
     */
    public val onSleepModeChange: (SleepMode) -> Unit = { mode ->
        sleepModeState.value = mode
        playerControlTaggingPlan.reportSleepModeChange(mode)
        playbackManager.setSleepMode(mode)
    }

    public val onPlayPause: () -> Unit = {
        playbackManager.togglePlayPause()
    }

    public val onSeek: (Long) -> Unit = { seekPositionMs ->
        playbackManager.seekTo(seekPositionMs)
    }

    public val onNext: () -> Unit = {
        playbackManager.next()
    }

    public val onPrevious: () -> Unit = {
        playbackManager.previous()
    }

    /**
     * Only stops the manager; the stored speed and sleep mode here are left as they are.
     */
    public val onClose: () -> Unit = {
        playbackManager.stop()
    }

    public val onOpenSpeed: () -> Unit = {
        playerControlTaggingPlan.reportPlaybackSpeedMenuOpen()
    }

    public val onOpenSleepMode: () -> Unit = {
        playerControlTaggingPlan.reportSleepModeMenuOpen()
    }

    public val onTap: () -> Unit = {
        playbackManager.toggleControls()
    }

    /**
     * Unlike the menu handlers, this sends nothing to the tagging listener.
     */
    public val onDoubleTap: () -> Unit = {
        playbackManager.seekForward()
    }

    /**
     * Applies the speed stored by onSpeedChange again, which is normal speed if none was picked yet.
     */
    public val onLongPress: () -> Unit = {
        playbackManager.setPlaybackSpeed(playbackSpeed.value)
    }

    // Title of the chapter at the current position, or the given title when there is none.
    private fun resolveChapterTitle(item: PlayableItem, defaultTitle: String): String {
        // Reads the manager's current position directly rather than the position value combine
        // passed to uiState.
        val chapter: Chapter? = findChapterAt(playbackManager.position.value, item.chapters)
        return chapter?.title ?: defaultTitle
    }
}
