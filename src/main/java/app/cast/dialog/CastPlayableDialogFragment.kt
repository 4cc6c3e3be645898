/*
 * Shows one piece of castable content (image, title, description and a play control) and, when the
 * user taps play, asks the cast controller to load it on the connected device. Taps go through
 * loadContent into contentLiveData. The switchMap in mediatorLiveData picks a load request from
 * the content's type and wraps each result with the action that caused it. The observer set up in
 * onCreate then either calls onCastStarted or returns to showContent. A second observer on
 * castStateLiveData switches the play area and animates the resume progress arc. onCreate must run
 * before onCreateView, because it sets displayableContent and layoutId, which the view code reads.
 */
package app.cast.dialog

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import castrequest.LayoutContentCastRequest
import castrequest.LiveCastRequest
import castrequest.MediaCastRequest
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.Status
import app.ui.drawable.ProgressArcDrawable
import fr.m6.m6replay.feature.cast.widget.dialog.CastDialogChild
import fr.m6.m6replay.feature.cast.widget.dialog.CastableLive
import fr.m6.m6replay.feature.cast.widget.dialog.CastableMedia
import fr.m6.m6replay.feature.cast.widget.dialog.DisplayableContent
import fr.m6.m6replay.feature.cast.widget.dialog.DisplayableLayoutContent
import fr.m6.m6replay.feature.cast.widget.dialog.ResumableContent
import fr.m6.m6replay.feature.cast.widget.dialog.ResumableLayoutContent
import hu.welnovik.android.rtlmost.R

class CastPlayableDialogFragment : CastDialogChild() {

    /**
     * The resume flag decides the start position: the saved position when true, 0 when false.
     */
    private class ContentAction(val content: DisplayableContent, val resume: Boolean)
    /**
     * result is nullable; the observer treats null the same as a status other than success.
     */
    private class ActionResult(val action: ContentAction, val result: RemoteMediaClient.MediaChannelResult?)
    /**
     * playBeginningButton and remainingDuration are nullable, and every access to them uses ?., so
     * a layout without these ids still works.
     */
    private class PlayableViews(
        val mediaImage: ImageView,
        val viewSwitcher: ViewSwitcher,
        val playImage: ImageView,
        val playText: TextView,
        val playBeginningButton: Button?,
        val remainingDuration: TextView?,
        val mediaTitle: TextView,
        val mediaDescription: TextView
    )

    /**
     * Replaced in onCreate by the resume layout for resumable content; it has to be final before
     * onCreateView inflates it.
     */
    private var layoutId: Int = R.layout.cast_playable_dialog_fragment
    private lateinit var displayableContent: DisplayableContent
    private lateinit var deviceName: String
    /**
     * Created in onCreateView; its current progress is the starting point of each arc animation.
     */
    private var progressDrawable: ProgressArcDrawable? = null
    /**
     * Kept so that onPause and onDestroyView can cancel a running progress animation.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Set to null in onDestroyView; callers use views?.run, so later updates are skipped instead
     * of touching detached views.
     */
    private var views: PlayableViews? = null
    private val contentLiveData = MutableLiveData<ContentAction>()
    /**
     * switchMap drops the previous source whenever a new ContentAction arrives, so only the latest
     * request's result reaches the observer. The when branches are tested top to bottom, so
     * content matching several types takes the first branch that matches.
     */
    private val mediatorLiveData: LiveData<ActionResult> =
        Transformations.switchMap(contentLiveData) { action ->
            val content = action.content
            val data = when {
                content is CastableMedia -> {
                    // Cast a replay media
                    val controller = castController
                    val media = content.media
                    // Resuming starts at the media's watched duration. Otherwise playback starts
                    // at 0.
                    val position = if (action.resume) media.watchedDuration else 0L

                    controller.load(MediaCastRequest(controller, media, position))
                }

                content is CastableLive -> {
                    // Cast the service of a live program
                    val controller = castController
                    val service = action.content.tvProgram.service

                    controller.load(LiveCastRequest(controller, service))
                }

                content is ResumableLayoutContent -> {
                    val controller = castController
                    val entityType = content.entityType
                    val entityId = content.entityId
                    // Same rule as for media: resumePosition is used only when resume is true,
                    // otherwise 0L.
                    val position = if (action.resume) content.resumePosition else 0L

                    controller.loadLayoutContent(entityType, entityId, position)
                }

                content is DisplayableLayoutContent -> {
                    val controller = castController
                    val entityType = content.entityType
                    val entityId = content.entityId

                    // Plain layout content is loaded without a start position.
                    controller.load(LayoutContentCastRequest(controller, entityType, entityId))
                }

                else -> {
                    // Thrown while the switchMap function runs for an action whose content matches
                    // none of the four types.
                    throw IllegalStateException("Unknown castable content: ${action.content}")
                }
            }

            // Keeping the action next to the result lets the observer show that same content again
            // after a failure.
            Transformations.map(data) { result -> ActionResult(action, result) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ARG_CASTABLE_CONTENT is required: if the key is absent, the !! throws.
        arguments?.run {
            displayableContent = getParcelable("ARG_CASTABLE_CONTENT")!!
        }

        // Falls back to a default label when the controller reports no device name.
        deviceName = castController.deviceName ?: getString(R.string.cast_deviceNameDefault_message)
        val content = displayableContent

        // The resume layout is used only when the content is a ResumableContent and also reports
        // isResumable().
        if (content is ResumableContent && content.isResumable()) {
            layoutId = R.layout.cast_playable_resume_dialog_fragment
        }

        // React to the outcome of each cast request
        mediatorLiveData.observe(this) { actionResult ->
            val result = actionResult.result

            // The fragment itself is the lifecycle owner here, so this observer stays registered
            // across view recreation. A null result or any other status hands the action's content
            // back to showContent.
            if (result?.status == Status.RESULT_SUCCESS) {
                // Cast successful.
                onCastStarted()
            } else {
                showContent(actionResult.action.content)
            }
        }
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates whichever layout onCreate chose.
        val view = inflater.inflate(layoutId, container, false)
        val content = displayableContent
        val mediaImage = view.findViewById<ImageView>(R.id.media_image)
        val viewSwitcher = view.findViewById<ViewSwitcher>(R.id.view_switcher)
        val playImage = view.findViewById<ImageView>(R.id.play_icon)
        val playText = view.findViewById<TextView>(R.id.play_text)
        val playBeginningButton =
            view.findViewById<Button>(R.id.play_beginning_button)
        val remainingDuration =
            view.findViewById<TextView>(R.id.remaining_duration)
        val mediaTitle = view.findViewById<TextView>(R.id.title)
        val mediaDescription =
            view.findViewById<TextView>(R.id.description)
        val views = PlayableViews(
            mediaImage, viewSwitcher, playImage, playText,
            playBeginningButton, remainingDuration, mediaTitle, mediaDescription
        )
        views.mediaTitle.text = content.getTitle()
        views.mediaDescription.text = content.getDescription()
        views.playText.text = getString(R.string.cast_playOnCast_message, deviceName)
        // The logo is a placeholder only when getLogo returns one. The image is fitted and
        // center-cropped into mediaImage, with no callback.
        val imageLoader = com.squareup.picasso.Picasso.get()

        val request =
            imageLoader.load(content.getImageUri(requireContext()))

        content.getLogo(requireContext())?.let { request.placeholder(it) }
        request.fit()

        request.centerCrop()
        request.into(views.mediaImage, null)

        progressDrawable = ProgressArcDrawable(getContext())

        views.playImage.setImageDrawable(progressDrawable)
        // The play icon loads with resume true. The play-beginning button, when present, loads
        // with resume false.
        views.playImage.setOnClickListener { loadContent(content, true) }
        views.playBeginningButton?.setOnClickListener {
            loadContent(
                content,
                false
            )
        }

        // The cast state observer in onViewCreated reads this field to switch the play area.
        this.views = views

        // The remaining-time text is filled in only for resumable content, and only when the
        // layout has that view.
        if (content is ResumableContent) {
            val resumableContent = content as ResumableContent?

            if (resumableContent!!.isResumable()) {
                val remainingText = resumableContent.getRemainingText(view.context)
                this.views?.remainingDuration?.text = remainingText
            }
        }
        return view
    }

    override fun onDestroyView() {
        // Stop the progress animation before the views go away
        if (animator != null) {
            // The reference is kept after cancelling; the next animation replaces it.
            animator!!.cancel()
        }

        views = null

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // A cancelled animation is not restarted on resume; a new one starts only the next time
        // state 4 arrives.
        if (animator != null) {
            animator!!.cancel()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Monitor cast state
        castStateLiveData.observe(viewLifecycleOwner) { state ->
            if (state != null && state == 3) {
                // State 3 shows child 0 and disables the play-beginning button, as loadContent
                // does.
                views?.run {
                    viewSwitcher.displayedChild = 0
                    playBeginningButton?.isEnabled = false
                }
            } else if (state != null && state == 4) {
                // State 4 shows child 1 and enables the button again.
                views?.run {
                    viewSwitcher.displayedChild = 1
                    playBeginningButton?.isEnabled = true
                }

                val content = displayableContent

                if (content is ResumableContent && content.isResumable()) {
                    // The arc animates from its current value to getProgress()/100 over 1000 ms.
                    // For example, getProgress() 40 with the arc at 0 animates from 0 to 0.4, and
                    // a later state 4 continues from wherever the arc stands.
                    val from = progressDrawable?.progress ?: 0f
                    val to = content.getProgress() / 100f
                    val objectAnimator = ObjectAnimator.ofFloat<ProgressArcDrawable>(
                        this.progressDrawable,
                        ProgressArcDrawable.PROGRESS,
                        from,
                        to
                    )
                    objectAnimator.setDuration(1000)
                    objectAnimator.start()
                    animator = objectAnimator
                }
            } else {
                // Every other state, null included, passes the device name and content to
                // parentListener, if there is one.
                val name = deviceName
                val content = displayableContent
                parentListener?.showContentWithTitle(name, content)
            }
        }
    }

    /**
     * The play area switches to child 0 and the button is disabled before the action is posted.
     * Setting value requires the main thread.
     */
    fun loadContent(content: DisplayableContent, resume: Boolean) {
        views?.run {
            viewSwitcher.displayedChild = 0
            playBeginningButton?.isEnabled = false
        }

        contentLiveData.value = ContentAction(content, resume)
    }

    companion object
}
