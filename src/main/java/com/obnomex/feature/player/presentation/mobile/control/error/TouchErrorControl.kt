/*
 * Shows the player's error overlay. createView inflates the layout and fills the lateinit view
 * fields, so it has to run before attachMediaPlayer, onControlShown, reset or toggleAlert touch
 * them. onControlShown copies errorModel, when set, into the main alert, sets the
 * picture-in-picture alert's message and chooses the switcher child from the player's
 * picture-in-picture state. Later mode changes arrive through onPictureInPictureModeChanged, and
 * reset clears every alert field that onControlShown fills.
 */
package com.obnomex.feature.player.presentation.mobile.control.error

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ViewSwitcher
import com.obnomex.component.layout.domain.core.model.Icon
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl
import com.obnomex.tornado.drawable.IconsHelper
import com.obnomex.tornado.mobile.widget.AlertView
import icon.IconRefMapper
import iconsource.IconRefSource
import javax.inject.Inject
import fr.m6.m6replay.media.queue.item.pictureinpicture.PictureInPictureBroadcastReceiver.PictureInPictureListener
import com.obnomex.feature.player.domain.mediaplayer.MediaPlayer
import app.playback.MediaPlayerController
import fr.m6.m6replay.widget.PlayerControlView as AbstractTouchControl
import app.control.ErrorControlContent.Action as ErrorAction
import playererror.ErrorControl
import playererror.ErrorModel
import hu.welnovik.android.rtlmost.R.id as PlayerIds
import app.resources4.LayoutResources as PlayerLayouts
import app.resources4.StringResources as PlayerStrings
import fr.m6.m6replay.media.control.UpButtonBinder
import app.view.applyWindowInsetsMargins

class TouchErrorControl @Inject constructor(val iconsHelper: IconsHelper) : AbstractTouchControl(), ErrorControl, PictureInPictureListener {

    lateinit var viewSwitcher: ViewSwitcher
    lateinit var upButton: ImageButton
    lateinit var alertView: AlertView
    lateinit var alertViewPictureInPicture: AlertView
    /**
     * Read only in onControlShown, so assign it before the control is shown; a later change is not
     * pushed to the views.
     */
    var errorModel: ErrorModel? = null

    override val isOverlappingPlayerUi = false

    override val mustNotListenPlayerPosition = true

    /**
     * With true the switcher flips only when the next child is an AlertView, with false only when
     * it is not, so an alert already shown stays shown.
     */
    fun toggleAlert(shouldDisplayAlert: Boolean) {
        if (shouldDisplayAlert) {
            if (viewSwitcher.nextView is AlertView) {
                viewSwitcher.showNext()
                // Returning here leaves the alert that showNext brought in shown.
                return
            }
        } else if (viewSwitcher.nextView !is AlertView) viewSwitcher.showNext()
    }

    /**
     * A null icon gives a null source, which is how reset clears the icon.
     */
    fun setIcon(icon: Icon?) {
        val iconSource = icon?.let { IconRefSource(IconRefMapper.map(it)) }
        alertView.setIcon(iconsHelper, iconSource, null)
    }

    /**
     * With a null action, every argument and the click listener are null, which is how reset
     * clears the primary button; setSecondaryAction follows the same rule.
     */
    fun setPrimaryAction(primaryAction: ErrorAction?) {
        alertView.setPrimaryAction(primaryAction?.label, primaryAction?.icon, primaryAction?.contentDescription)
        alertView.setPrimaryActionClickListener(primaryAction?.onClick)
    }

    fun setSecondaryAction(secondaryAction: ErrorAction?) {
        alertView.setSecondaryAction(secondaryAction?.label, secondaryAction?.icon, secondaryAction?.contentDescription)
        alertView.setSecondaryActionClickListener(secondaryAction?.onClick)
    }

    /**
     * resetControl runs first, then each setter gets null. A reused control therefore shows
     * nothing from a previous error, even if errorModel is null at the next show.
     */
    override fun reset() {
        resetControl()
        alertView.setBackgroundImageDrawable(null)
        setIcon(null)
        alertView.setTitle(null)
        alertView.setMessage(null)
        setPrimaryAction(null)
        setSecondaryAction(null)
        alertView.setExtraDetails(null)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPicture: Boolean) {
        toggleAlert(isInPictureInPicture)
    }

    override fun onControlShown() {
        super.onControlShown()
        // The picture-in-picture alert always gets the same string resource, independent of
        // errorModel.
        val textMessage = requireContext().getString(PlayerStrings.player_dialogError_title)
        alertViewPictureInPicture.setMessage(textMessage)

        errorModel?.let {
            alertView.setBackgroundImageDrawable(it.backgroundImage)
            alertView.setTitle(it.title)
            setIcon(it.icon)
            alertView.setMessage(it.message)
            setPrimaryAction(it.primaryAction)
            setSecondaryAction(it.secondaryAction)
            alertView.setExtraDetails(it.extraDetails)
        }
        // The cast requires the attached player to be a MediaPlayerImpl; otherwise it throws
        // ClassCastException. Because it runs after the fields are filled, the alert brought in by
        // the switcher is already populated.
        toggleAlert((mediaPlayer as MediaPlayerImpl).isInPictureInPicture())
        applyWindowInsetsMargins(view, listOf(upButton), false)
    }

    override fun attachMediaPlayer(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) {
        super.attachMediaPlayer(mediaPlayer, mediaPlayerController)
        // super runs first so the base class holds the player. Binding upButton needs createView
        // to have run, since the field is lateinit.
        UpButtonBinder(mediaPlayer).bind(upButton)
    }

    override fun createView(context: Context): View {
        // Inflating with a null root returns the layout's root without a parent, and that root is
        // returned as this control's view.
        val view = LayoutInflater.from(context).inflate(PlayerLayouts.layout_control_player_error, null)
        viewSwitcher = view.findViewById(PlayerIds.viewSwitcher_errorControl)
        upButton = view.findViewById(PlayerIds.imageButton_errorControl_up)
        alertView = view.findViewById(PlayerIds.alertView_errorControl)
        alertViewPictureInPicture = view.findViewById(PlayerIds.pictureInPictureAlertView_errorControl)

        return view
    }
}
