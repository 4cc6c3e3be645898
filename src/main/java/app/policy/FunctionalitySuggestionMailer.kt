/*
 * Reuses RatingEmailHelper for a functionality-suggestion email, changing only the subject. The
 * constructor is private, so instances come from create(). It opens the activity's dependency
 * scope, takes the geolocation use case and account repository from it, and passes them with the
 * activity and address to the base class.
 */
package app.policy

import account2.AccountRepository
import android.app.Activity
import androidx.activity.ComponentActivity
import hu.welnovik.android.rtlmost.R
import com.obnomex.utils.toothpick.openActivityScope
import fr.m6.m6replay.feature.geolocation.usecase.GetLocalGeolocationUseCase
import fr.m6.m6replay.helper.email.rating.RatingEmailHelper

internal class FunctionalitySuggestionMailer private constructor(
    activity: Activity,
    destinationEmail: String,
    getLocalGeolocationUseCase: GetLocalGeolocationUseCase,
    accountRepository: AccountRepository
) : RatingEmailHelper(activity, destinationEmail, getLocalGeolocationUseCase, accountRepository) {

    companion object Factory2 {
        fun create(context: Activity, destinationEmail: String): FunctionalitySuggestionMailer {
            // The cast throws ClassCastException unless the activity is a ComponentActivity.
            val activityScope = openActivityScope(context as ComponentActivity)
            return FunctionalitySuggestionMailer(
                context,
                destinationEmail,
                activityScope.getInstance(GetLocalGeolocationUseCase::class.java, null),
                activityScope.getInstance(AccountRepository::class.java, null)
            )
        }
    }

    /**
     * The subject is rebuilt on each read by filling the template with the app display name and
     * "Android".
     */
    override val subject: String
        get() = context.getString(R.string.dallaVia_functionalitySuggestionEmailSubject_text,
            context.getString(R.string.all_appDisplayName),
            "Android")

}
