/*
 * Builds a ContentRatingManager for a fixed set of ratings and configures it from config values.
 * Config and Context are field-injected from the scope in init, so they are set before any get
 * call. Each get returns a new manager with an optional time window and time rating, the
 * parental-control flag and bound, and a warning threshold.
 */
package fr.m6.m6replay.common.inject

import android.content.Context
import app.data.AppConfig
import config.Config
import fr.m6.m6replay.model.replay.rating.ContentRating
import app.policy.ContentRatingManager
import app.ui2.AppSettings
import javax.inject.Inject
import javax.inject.Provider
import toothpick.Scope
import toothpick.Toothpick

class ContentRatingManagerProvider(scope: Scope, private val ratings: Collection<ContentRating>) : Provider<ContentRatingManager<ContentRating>> {
    @Inject
    lateinit var config: Config
    @Inject
    lateinit var context: Context

    init {
        Toothpick.inject(this, scope)
    }

    /**
     * Turns an "HhM" string into minutes; for example, "22h30" splits into ["22","30"], giving
     * 22*60+30 = 1350. Null or a string without exactly one 'h' gives -1, and an empty or
     * non-numeric part such as in "22h" makes toLong throw.
     */
    fun parseTimeToMinutes(s: String?): Long {
        val main = s?.split(Regex("h"))
        return if (main?.size == 2) {
            (main[0].toLong() * 60) + main[1].toLong()
        } else {
            -1
        }
    }

    override fun get(): ContentRatingManager<ContentRating> {
        val contentRatingManager = ContentRatingManager(ratings.toTypedArray())

        // Init time
        val startMinute = parseTimeToMinutes(config.getString("smadProhibStart"))
        val endMinute = parseTimeToMinutes(config.getString("smadProhibStop"))
        // The window and time rating are set only when both times parse; otherwise the manager
        // keeps its defaults.
        if (startMinute != -1L && endMinute != -1L) {
            contentRatingManager.startMinute = startMinute
            contentRatingManager.endMinute = endMinute
            contentRatingManager.timeRating = contentRatingManager.findRating(
                AppConfig.instance.getString("contentRatingTimeConstrainedLevelCode"),
                contentRatingManager.maxRating
            )
        }

        // Init max rating for parental control: the manager's secondary (minRating) bound, used
        // while parental control is on
        contentRatingManager.useSecondary = AppSettings.isParentalControlEnabled(context)
        val maxTrustedEnvironmentRating = contentRatingManager.findRating(
            AppConfig.instance.getString("contentRatingParentalControlMaxLevelCode"),
            null
        ) ?: contentRatingManager.minRating
        contentRatingManager.minRating = maxTrustedEnvironmentRating

        // Init thresholdRating for parental control warning
        contentRatingManager.thresholdRating = contentRatingManager.findRating(
            AppConfig.instance.getString("contentRatingWarningLevelCode"),
            null
        )

        return contentRatingManager
    }
}
