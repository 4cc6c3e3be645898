/*
 * Builds the subject and body of a feedback email for a live-stream playback error. The create
 * factory resolves the geolocation use case and account repository from the activity's injection
 * scope and hands them to BaseEmailHelper. message places the live-unit details and the error text
 * around the inherited prefill content, header and technical details, and it is rebuilt on every
 * read.
 */
package fr.m6.m6replay.helper.email.video

import android.app.Activity

import androidx.activity.ComponentActivity

import account2.AccountRepository as GigyaManager

import fr.m6.m6replay.feature.geolocation.usecase.GetLocalGeolocationUseCase
import fr.m6.m6replay.common.inject.scope
import fr.m6.m6replay.helper.email.BaseEmailHelper
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.LiveUnit

import hu.welnovik.android.rtlmost.R

class VideoLiveErrorEmailHelper private constructor(
    activity: Activity,
    feedbackPrefillContent: String?,
    getLocalGeolocationUseCase: GetLocalGeolocationUseCase,
    gigyaManager: GigyaManager,
    private val service: Service?,
    private val liveUnit: LiveUnit,
    private val errorMessage: String
) : BaseEmailHelper(activity, feedbackPrefillContent, getLocalGeolocationUseCase, gigyaManager) {

    companion object {
        /**
         * Requires the Activity to be a ComponentActivity: the cast throws ClassCastException
         * otherwise, because the dependencies come from that activity's scope.
         */
        @JvmStatic
        fun create(
            context: Activity,
            feedbackPrefillContent: String?,
            service: Service?,
            liveUnit: LiveUnit,
            errorMessage: String
        ): VideoLiveErrorEmailHelper {
            val scope = (context as ComponentActivity).scope
            return VideoLiveErrorEmailHelper(
                context,
                feedbackPrefillContent,
                scope.getInstance(GetLocalGeolocationUseCase::class.java),
                scope.getInstance(GigyaManager::class.java),
                service,
                liveUnit,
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

            // A missing program, stream URI or asset config becomes an empty string, so the format
            // resource always gets five arguments. intValues are joined with the default ", "
            // separator, so [3, 7] gives "3, 7".
            val tvProgram = liveUnit.tvProgram
            sb.append(context.getString(R.string.rating_emailMessageLiveVideoDetails_text,
                Service.getTitle(service),
                tvProgram?.title ?: "",
                tvProgram?.intValues?.joinToString() ?: "",
                liveUnit.streamUri?.toString() ?: "",
                liveUnit.assetConfig?.name ?: ""))

            sb.append("\n\n")
            sb.append(getTechnicalDetails())
            sb.append("\n\n")
            sb.append(context.getString(R.string.rating_emailMessageErrorDetails_text, errorMessage))
            sb.append('\n')

            return sb.toString()
        }

    /**
     * The subject names only the service title; program and error details stay in the body.
     */
    override val subject: String
        get() = context.getString(R.string.player_liveEmailSubject_text, Service.getTitle(service))
}
