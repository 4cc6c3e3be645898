/*
 * Composes the subject and body of an email reporting a replay playback error, built on
 * BaseEmailHelper. The create factory pulls the geolocation use case and account repository from
 * the activity's scope and passes them to the private constructor, along with the media unit and
 * error text. Subject and message are getters recomputed from string resources on each read,
 * describing the media, its clip and its asset.
 */
package app.errorreport

import account2.AccountRepository
import android.app.Activity
import androidx.activity.ComponentActivity
import app.data.ServerClock
import com.obnomex.utils.toothpick.openActivityScope
import fr.m6.m6replay.helper.email.BaseEmailHelper
import fr.m6.m6replay.feature.geolocation.usecase.GetLocalGeolocationUseCase
import fr.m6.m6replay.model.replay.MediaUnit
import hu.welnovik.android.rtlmost.R

class ReplayErrorEmail private constructor(
    activity: Activity,
    recipient: String?,
    geolocationUseCase: GetLocalGeolocationUseCase,
    accountRepository: AccountRepository,
    private val mediaUnit: MediaUnit?,
    private val errorMessage: String,
) : BaseEmailHelper(activity, recipient, geolocationUseCase, accountRepository) {

    companion object {
        @JvmStatic
        fun create(
            context: Activity,
            recipient: String?,
            mediaUnit: MediaUnit?,
            errorMessage: String,
        ): ReplayErrorEmail {
            // Requires a ComponentActivity; any other Activity type makes this cast throw.
            val activityScope = openActivityScope(context as ComponentActivity)
            return ReplayErrorEmail(
                context,
                recipient,
                activityScope.getInstance(GetLocalGeolocationUseCase::class.java, null),
                activityScope.getInstance(AccountRepository::class.java, null),
                mediaUnit,
                errorMessage
            )
        }
    }

    /**
     * Uses the program title if present, else the program id as text. With no media at all, the
     * nullable toString yields the literal "null".
     */
    override val subject: String get() = with(mediaUnit?.media) {
        context.getString(
            R.string.player_emailSubject_text,
            this?.program?.title ?: this?.programId.toString(),
            this?.title,
            this?.mediaId
        )
    }

    override val message: String get() = with(StringBuilder()) {
        append(prefillContent)
            .append("\n\n")
            .append(header)
            .append("\n")
            .append(
                with(mediaUnit) {
                    val media = this?.media
                    val clip = this?.clip
                    // The asset and player name come from the unit's asset unit. A null media unit
                    // leaves both null, and the name then falls back to an empty string.
                    val asset = this?.let { it.assetUnit.asset }
                    val playerComponentName = this?.let { it.assetUnit.assetConfig }?.name ?: ""
                    // A clip with no id reports 0, and an empty asset URI string falls back to the
                    // asset name. The current server clock time is included as a timestamp.
                    context.getString(
                        R.string.rating_emailMessageReplayVideoDetails_text,
                        media?.type?.code ?: "",
                        media?.mediaId,
                        clip?.mediaId ?: 0L,
                        clip?.flags?.contentToString() ?: "",
                        asset?.url.orEmpty(),
                        asset?.uri?.takeIf { uri -> uri.isNotEmpty() } ?: asset?.name.orEmpty(),
                        ServerClock.currentTimeMillis(),
                        playerComponentName
                    )
                }
            ).append("\n\n")
            .append(getTechnicalDetails())
            .append("\n\n")
            .append(
                context.getString(
                    R.string.rating_emailMessageErrorDetails_text,
                    errorMessage
                )
            )
            .append("\n")
            .toString()
    }
}
