/*
 * Builds the subject and body of a feedback email for a replay playback error. The constructor is
 * private, so create resolves the geolocation use case and account repository from the activity's
 * injection scope. message wraps the media, clip and asset details between the inherited prefill,
 * header and technical details, then appends the error text. Both properties are recomputed on
 * each read.
 */
package fr.m6.m6replay.helper.email.video

import android.app.Activity

import androidx.activity.ComponentActivity

import fr.m6.m6replay.provider.TimeProvider
import account2.AccountRepository as GigyaManager

import fr.m6.m6replay.feature.geolocation.usecase.GetLocalGeolocationUseCase
import fr.m6.m6replay.common.inject.scope
import fr.m6.m6replay.helper.email.BaseEmailHelper
import fr.m6.m6replay.model.replay.MediaUnit

import hu.welnovik.android.rtlmost.R

class VideoReplayErrorEmailHelper private constructor(
    activity: Activity,
    feedbackPrefillContent: String?,
    getLocalGeolocationUseCase: GetLocalGeolocationUseCase,
    gigyaManager: GigyaManager,
    private val mediaUnit: MediaUnit,
    private val errorMessage: String
) : BaseEmailHelper(activity, feedbackPrefillContent, getLocalGeolocationUseCase, gigyaManager) {

    companion object {
        /**
         * Throws ClassCastException unless the Activity is a ComponentActivity, whose scope
         * supplies the injected dependencies.
         */
        @JvmStatic
        fun create(
            context: Activity,
            feedbackPrefillContent: String?,
            mediaUnit: MediaUnit,
            errorMessage: String
        ): VideoReplayErrorEmailHelper {
            val scope = (context as ComponentActivity).scope
            return VideoReplayErrorEmailHelper(
                context,
                feedbackPrefillContent,
                scope.getInstance(GetLocalGeolocationUseCase::class.java),
                scope.getInstance(GigyaManager::class.java),
                mediaUnit,
                errorMessage
            )
        }
    }

    override val message: String
        get() {
            val sb = StringBuilder().append(prefillContent)
            sb.append("\n\n")
            sb.append(header)
            sb.append('\n')

            val media = mediaUnit.media
            val clip = mediaUnit.clip
            val asset = mediaUnit.assetUnit.asset
            // Absent values fall back to empty strings, or to 0L for the clip id, so the format
            // resource keeps its eight arguments in fixed positions.
            val playerName = mediaUnit.assetUnit.assetConfig?.name ?: ""

            // The asset URI is used when non-empty, then the asset name, then an empty string: uri
            // "" with name "hd" yields "hd". The timestamp is taken when message is read, so two
            // reads give different bodies.
            sb.append(context.getString(R.string.rating_emailMessageReplayVideoDetails_text,
                media.type?.code ?: "",
                media.mediaId,
                clip?.mediaId ?: 0L,
                clip?.flags?.joinToString() ?: "",
                asset?.url ?: "",
                asset?.uri?.takeUnless { it.isNullOrEmpty() } ?: asset?.name ?: "",
                TimeProvider.currentTimeMillis(),
                playerName))

            sb.append("\n\n")
            sb.append(getTechnicalDetails())
            sb.append("\n\n")
            sb.append(context.getString(R.string.rating_emailMessageErrorDetails_text, errorMessage))
            sb.append('\n')

            return sb.toString()
        }

    override val subject: String
        get() {
            val media = mediaUnit.media
            // Falls back to the numeric programId as text when the media has no program, so
            // programId 42 gives "42".
            val programTitle = media.program?.title ?: media.programId.toString()
            return context.getString(R.string.player_emailSubject_text, programTitle, media.title, media.mediaId)
        }
}
