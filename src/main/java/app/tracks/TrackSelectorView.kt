/*
 * Shows audio and subtitle tracks as radio groups in a scroll view and reports user picks to a
 * listener. A different track list rebuilds its group with one button per track, whose view id is
 * the track's list index. Setting a group moves the change listener to it without filling it, so
 * set groups before track lists. Programmatic selection clears a shared flag so its check is not
 * reported back.
 */
package app.tracks

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.LayoutRes
import android.widget.ScrollView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Base implementation of a [TrackChooser] that can show and collect track selection.
 */
abstract class TrackSelectorView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int
) : ScrollView(context, attrs, defStyleAttr), TrackChooser {

  /**
   * Inflated and attached to this view by the init block during construction.
   */
  @get:LayoutRes
  abstract val layoutId: Int

  /**
   * Inflated once per track; its root must be a RadioButton, as the result is cast to one.
   */
  @get:LayoutRes
  abstract val radioButtonLayoutId: Int

  private val inflater: LayoutInflater = LayoutInflater.from(context)
  /**
   * While false, both selection listeners return early; the select methods clear it around check
   * so programmatic choices reach no listener.
   */
  private var suppressCallbacks = true
  override var listener: TrackChooser.TrackListener? = null

  override var audioTracks: List<TrackChooser.AudioTrack> by AudioTracksProperty(emptyList(), this)
  override var subtitleTracks: List<TrackChooser.SubtitleTrack> by SubtitleTracksProperty(
    emptyList(), this
  )

  var audioRadioGroup: RadioGroup? by AudioGroupProperty(null, this)
  var subtitlesRadioGroup: RadioGroup? by SubtitlesGroupProperty(null, this)

  /**
   * Sees every touch first; a true result consumes it, as fr widget/interceptor
   * TouchInterceptorHelper does.
   */
  var onDispatchTouchEventListener: fr.m6.m6replay.widget.interceptor.OnDispatchTouchEventListener? = null

  /**
   * With no touch listener set, the ?. call yields null, which is not true, so normal dispatch
   * runs.
   */
  override fun dispatchTouchEvent(ev: MotionEvent): Boolean =
    onDispatchTouchEventListener?.onDispatchTouchEvent(ev) == true || super.dispatchTouchEvent(ev)

  init {
    LayoutInflater.from(context).inflate(layoutId, this, true)
  }

  override fun selectAudioTrack(track: TrackChooser.AudioTrack) {
    audioRadioGroup?.apply {
      // indexOf gives -1 for an unknown track, and checking -1 clears the group's selection.
      val index = audioTracks.indexOf(track)
      suppressCallbacks = false
      check(index)
      suppressCallbacks = true
    }
  }

  override fun selectSubtitleTrack(track: TrackChooser.SubtitleTrack) {
    subtitlesRadioGroup?.apply {
      val index = subtitleTracks.indexOf(track)
      suppressCallbacks = false
      check(index)
      suppressCallbacks = true
    }
  }

  private class AudioTracksProperty(
    initialValue: List<TrackChooser.AudioTrack>,
    private val owner: TrackSelectorView
  ) : ObservableProperty<List<TrackChooser.AudioTrack>>(initialValue) {
    override fun afterChange(
      property: KProperty<*>,
      oldValue: List<TrackChooser.AudioTrack>,
      newValue: List<TrackChooser.AudioTrack>
    ) {
      // An equal list, same elements in the same order, skips the rebuild, as does a missing
      // group.
      if (oldValue == newValue) return
      owner.audioRadioGroup?.also { populateRadioGroup(owner, it, newValue) }
    }
  }

  private class SubtitleTracksProperty(
    initialValue: List<TrackChooser.SubtitleTrack>,
    private val owner: TrackSelectorView
  ) : ObservableProperty<List<TrackChooser.SubtitleTrack>>(initialValue) {
    override fun afterChange(
      property: KProperty<*>,
      oldValue: List<TrackChooser.SubtitleTrack>,
      newValue: List<TrackChooser.SubtitleTrack>
    ) {
      if (oldValue == newValue) return
      owner.subtitlesRadioGroup?.also { populateRadioGroup(owner, it, newValue) }
    }
  }

  private class AudioGroupProperty(
    initialValue: RadioGroup?,
    private val owner: TrackSelectorView
  ) : ObservableProperty<RadioGroup?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: RadioGroup?, newValue: RadioGroup?) {
      // Without this, a replaced group would still report selections.
      oldValue?.setOnCheckedChangeListener(null)
      newValue?.setOnCheckedChangeListener(AudioSelectionListener(owner))
    }
  }

  private class SubtitlesGroupProperty(
    initialValue: RadioGroup?,
    private val owner: TrackSelectorView
  ) : ObservableProperty<RadioGroup?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: RadioGroup?, newValue: RadioGroup?) {
      oldValue?.setOnCheckedChangeListener(null)
      newValue?.setOnCheckedChangeListener(SubtitleSelectionListener(owner))
    }
  }

  private class AudioSelectionListener(private val owner: TrackSelectorView) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
      if (!owner.suppressCallbacks) return
      // clearCheck during repopulation reports -1, ignored here.
      if (checkedId != -1) {
        // The checked id is the button's index in audioTracks; getOrNull yields null for an
        // out-of-range id, so nothing is reported.
        owner.audioTracks.getOrNull(checkedId)?.let { owner.listener?.onAudioTrackSelected(it) }
      }
    }
  }

  private class SubtitleSelectionListener(private val owner: TrackSelectorView) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
      if (!owner.suppressCallbacks) return
      if (checkedId != -1) {
        owner.subtitleTracks.getOrNull(checkedId)
          ?.let { owner.listener?.onSubtitleTrackSelected(it) }
      }
    }
  }

  companion object {
    private fun populateRadioGroup(
      ownerView: TrackSelectorView,
      group: RadioGroup,
      tracks: List<TrackChooser.Track>
    ) {
      // Resets buttons and checked id so no choice from the previous list stays selected.
      group.removeAllViews()
      group.clearCheck()

      tracks.forEachIndexed { index, track ->
        (ownerView.inflater.inflate(
          ownerView.radioButtonLayoutId,
          group,
          false
        ) as RadioButton).apply {
          // The view id is the list position, e.g. the third track gets id 2, which the listeners
          // use to find it.
          id = index
          text = track.label
          // Disabled tracks still get a button, keeping ids aligned with list positions.
          isEnabled = track.isEnabled
        }.also { group.addView(it) }
      }
    }
  }
}
