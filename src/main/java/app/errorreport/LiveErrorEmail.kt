/*
 * Composes the subject and body of an email reporting a live playback error, on top of
 * BaseEmailHelper. The create factory fetches the geolocation use case and account repository from
 * the activity's scope and hands them to the private constructor, along with the service, live
 * unit and error text. Both subject and message are getters, so their text is rebuilt from string
 * resources on every read.
 */
package app.errorreport

import account2.AccountRepository
import android.app.Activity
import androidx.activity.ComponentActivity
import com.obnomex.utils.toothpick.openActivityScope
import fr.m6.m6replay.helper.email.BaseEmailHelper
import fr.m6.m6replay.feature.geolocation.usecase.GetLocalGeolocationUseCase
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.LiveUnit
import hu.welnovik.android.rtlmost.R

class LiveErrorEmail private constructor(
    activity: Activity,
    recipient: String?,
    geolocationUseCase: GetLocalGeolocationUseCase,
    accountRepository: AccountRepository,
    private val service: Service?,
    private val liveUnit: LiveUnit?,
    private val errorMessage: String
) : BaseEmailHelper(activity, recipient, geolocationUseCase, accountRepository) {

    companion object {
        @JvmStatic
        fun create(
            context: Activity,
            recipient: String?,
            service: Service?,
            liveUnit: LiveUnit?,
            errorMessage: String
        ): LiveErrorEmail {
            // The activity must be a ComponentActivity; any other Activity makes this cast throw a
            // ClassCastException.
            val activityScope = openActivityScope(context as ComponentActivity)
            return LiveErrorEmail(
                context,
                recipient,
                activityScope.getInstance(GetLocalGeolocationUseCase::class.java, null),
                activityScope.getInstance(AccountRepository::class.java, null),
                service,
                liveUnit,
                errorMessage
            )
        }
    }

    /**
     * Rebuilt on each read from a resource string formatted with the service title.
     */
    override val subject: String get() =
        context.getString(
            R.string.player_liveEmailSubject_text,
            Service.getTitle(service)
        )

    override val message: String get() = with(StringBuilder()) {
        // Sections come in a fixed order: prefilled text, header, live details, technical details,
        // then the error text, separated by blank lines. When the live unit or its program is
        // null, each missing detail is filled with an empty string.
        append(prefillContent)
            .append("\n\n")
            .append(header)
            .append("\n")
            .append(
                liveUnit?.tvProgram.let { program ->
                    context.getString(
                        R.string.rating_emailMessageLiveVideoDetails_text,
                        Service.getTitle(service),
                        program?.title ?: "",
                        program?.intValues?.contentToString() ?: "",
                        liveUnit?.streamUri?.toString() ?: "",
                        liveUnit?.assetConfig?.name ?: ""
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
