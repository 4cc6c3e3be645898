/*
 * Builds the cast error alert for a castability failure: newInstance writes the arguments,
 * onCreate reads them back, and onCreateView turns the error type and content into the alert's
 * title, message, two actions and optional icon. The error type picks the text and which actions
 * appear, while the content type decides where a retry, consent or continue click leads. A retry
 * calls onCastStarted and then reopens the matching media, service or castability dialog through
 * the activity's fragment manager. Build the dialog through newInstance, or onCreate throws on the
 * missing arguments.
 */
package app.cast.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.playback.util.showMediaDialog
import app.playback.util.showServiceDialog
import app.policy.ContentRatingInitializer
import app.resources4.LayoutResources
import app.resources4.StringResources
import app.resources4.ViewIds
import com.obnomex.component.layout.model.Target
import com.obnomex.tornado.widget.AlertView
import com.obnomex.feature.cast.domain.core.CastabilityErrorType
import fr.m6.m6replay.feature.cast.widget.dialog.CastDialogChild
import fr.m6.m6replay.feature.cast.widget.dialog.CastableMedia
import fr.m6.m6replay.feature.cast.widget.dialog.Content
import fr.m6.m6replay.feature.cast.widget.dialog.DisplayableLayoutContent
import fr.m6.m6replay.feature.cast.widget.dialog.Live
import fr.m6.m6replay.feature.cast.widget.dialog.LayoutCastableReplay
import fr.m6.m6replay.feature.cast.widget.dialog.LayoutContent
import fr.m6.m6replay.feature.cast.widget.dialog.NoContent
import fr.m6.m6replay.feature.cast.widget.dialog.Replay
import fr.m6.m6replay.feature.layout.binder.IconsHelper
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType
import app.ui2.TextViewUtils
import attribution.util.ThemeUtils
import toothpick.Toothpick

class CastErrorDialog : CastDialogChild() {

    /**
     * Placeholder until onCreate overwrites it from the arguments; onCreateView runs after
     * onCreate, so it only ever reads the real value.
     */
    private var errorType: CastabilityErrorType = CastabilityErrorType.Generic
    private lateinit var castableContent: Content
    /**
     * Optional; when null, the continue action of a content-rating advisory does nothing.
     */
    private var originalTarget: Target? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(requireArguments()) {
            // The !! throws if the key is absent; newInstance always writes this key and the
            // content key, and the content defaults to NoContent.
            errorType = getParcelable(ARG_ERROR_TYPE)!!
            castableContent = getParcelable(ARG_CASTABLE_CONTENT)!!
            originalTarget = getParcelable(ARG_ORIGINAL_TARGET)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialogView = inflater.inflate(LayoutResources.cast_layout_error_dialog_fragment, container, false)

        val viewHolder = AlertViewHolder(dialogView)
        viewHolder.alertView.apply {
            // Only the advisory lock gets a title; every other error passes null.
            setTitle(
                    if (errorType is CastabilityErrorType.ContentRatingAdvisory)
                        getString(StringResources.contentRatingAdvisoryLock_continue_title)
                    else
                        null
            )
            // The explicit casts below are needed because errorType is a mutable property, so
            // Kotlin cannot smart-cast it after the is check. A Live error with a next air date
            // puts that date into the message; without one, the not-airing text is used. Any
            // unmatched type falls to the generic not-castable text.
            setMessage(
                    when (errorType) {
                        is CastabilityErrorType.Geolocation -> getString(StringResources.player_geoloc_error)
                        is CastabilityErrorType.Live -> (errorType as CastabilityErrorType.Live).nextProgramAirDate
                                ?.let { date -> getString(StringResources.live_error_nextProgramAirDate_message, date) }
                                ?: getString(StringResources.live_error_unavailableNotAiring_message)
                        is CastabilityErrorType.ContentRatingLegacy -> getString(StringResources.program_csaUnavailable_message, ContentRatingInitializer.manager.getCsaLabel(context))
                        is CastabilityErrorType.ContentRating -> getString(
                            app.res3.StringResources.contentRating_error_message,
                            (errorType as CastabilityErrorType.ContentRating).title,
                            (errorType as CastabilityErrorType.ContentRating).ratingLabel
                        )
                        is CastabilityErrorType.ContentRatingAdvisory -> getString(StringResources.contentRatingAdvisoryLock_continue_message)
                        is CastabilityErrorType.NorreMex -> getString(StringResources.norreMex_error_message)
                        is CastabilityErrorType.AdvertisingConsent -> getString(StringResources.accountConsentLock_privacySettings_message)
                        else -> getString(StringResources.cast_notCastableGenericError_message)
                    }
            )
            // This chain sets at most one primary action, and sets none when the content is
            // NoContent and the error is neither an advisory nor a consent error.
            if (errorType is CastabilityErrorType.ContentRatingAdvisory) {
                setPrimaryAction(getString(StringResources.contentRatingAdvisoryLock_cancel_action), null, null)
                // Cancelling the advisory lock calls onCastStarted, the same call the ignore
                // action makes.
                setPrimaryActionClickListener {
                    onCastStarted()
                }
            } else if (errorType is CastabilityErrorType.AdvertisingConsent) {
                setPrimaryAction(getString(StringResources.accountConsentLock_privacySettings_action), null, null)
                // The click does nothing unless the content is a DisplayableLayoutContent, because
                // its section is needed to build the consent-management target.
                setPrimaryActionClickListener {
                    (castableContent as? DisplayableLayoutContent)?.let {
                        navigateToTarget(Target.App.DeviceConsentManagement(it.section))
                    }
                }
            } else if (castableContent !is NoContent) {
                setPrimaryAction(getString(StringResources.all_retry), null, null)
                setPrimaryActionClickListener {
                    // onCastStarted runs before the replacement dialog is shown; if the activity
                    // is gone, it is the only effect of the click.
                    onCastStarted()

                    activity?.supportFragmentManager?.let { fragmentManager ->
                        with(castableContent) {
                            // Each content kind reopens its own entry point: a replay by id alone
                            // with the media passed as null, a castable media with its loaded
                            // media, a live by its service, and layout content through a new
                            // CastabilityDialog. Other content kinds show nothing.
                            when (this) {
                                is Replay -> showMediaDialog(
                                        fragmentManager,
                                        null, mediaId
                                )
                                is CastableMedia -> showMediaDialog(
                                        fragmentManager,
                                        media, mediaId
                                )

                                is Live -> showServiceDialog(
                                        fragmentManager,
                                        service
                                )

                                is LayoutContent -> {
                                    CastabilityDialog.newInstance(section, entityType, entityId).show(fragmentManager, CastabilityDialog::class.java.canonicalName)
                                }
                            }
                        }
                    }
                }
            }
            // Advisory errors get a continue action; every other error gets an ignore action that
            // only calls onCastStarted.
            if (errorType is CastabilityErrorType.ContentRatingAdvisory) {
                setSecondaryAction(getString(StringResources.contentRatingAdvisoryLock_continue_action), null, null)
                // Continue navigates only when the content is a DisplayableLayoutContent and an
                // original target was passed. The target built from both is handed to
                // TextViewUtils.navigate with this dialog as the first argument.
                setSecondaryActionClickListener {
                    (castableContent as? DisplayableLayoutContent)?.let { content ->
                        originalTarget?.let { target ->
                            TextViewUtils.navigate(
                                this@CastErrorDialog,
                                ThemeUtils.buildTarget(
                                    target,
                                    content
                                )
                            )
                        }
                    }
                }
            } else {
                setSecondaryAction(getString(StringResources.cast_ignore_action), null, null)
                setSecondaryActionClickListener {
                    onCastStarted()
                }
            }

            // An icon is shown only for a LayoutCastableReplay whose video item has an action with
            // an icon. IconsHelper comes from the Toothpick scope opened for the activity and
            // loads the white variant.
            if (castableContent is LayoutCastableReplay) {
                (castableContent as LayoutCastableReplay).let {
                    it.videoItem.action?.let { pictoAction ->
                        pictoAction.icon?.let { icon ->

                            setIconDrawable(
                                Toothpick.openScope(activity).getInstance(IconsHelper::class.java, null).loadDrawable(
                                    context,
                                    icon,
                                    ServiceIconType.WHITE
                                )
                            )
                        }
                    }
                }
            }
        }
        return dialogView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class AlertViewHolder(rootView: View) {
        /**
         * The !! throws if the inflated layout lacks this id.
         */
        val alertView = rootView.findViewById<AlertView>(ViewIds.alertView_errorView)!!
    }

    companion object CastErrorFactory {
        private const val ARG_ERROR_TYPE = "ARG_ERROR_TYPE"
        private const val ARG_CASTABLE_CONTENT = "ARG_CASTABLE_CONTENT"
        private const val ARG_ORIGINAL_TARGET = "ARG_ORIGINAL_TARGET"

        /**
         * The content defaults to NoContent, which leaves the alert with no retry action. The
         * target may be null and is stored as null.
         */
        fun newInstance(errorType: CastabilityErrorType, castableContent: Content = NoContent, target: Target? = null) =
                CastErrorDialog().apply {
                    arguments = Bundle().apply {
                        putParcelable(ARG_ERROR_TYPE, errorType)
                        putParcelable(ARG_CASTABLE_CONTENT, castableContent)
                        putParcelable(ARG_ORIGINAL_TARGET, target)
                    }
                }
    }
}
