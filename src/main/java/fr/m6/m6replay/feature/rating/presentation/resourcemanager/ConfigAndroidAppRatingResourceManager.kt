/*
 * Supplies the text for the app rating dialogs. Each string comes from the JSON object under the
 * config key appRatingCustomStrings when that object holds the matching field, and otherwise from
 * Android string resources. The JSON is parsed once with Moshi, at construction. Resources are
 * read again on every getter access, so the Context must stay usable for as long as this object is
 * used.
 */
package fr.m6.m6replay.feature.rating.presentation.resourcemanager

import android.content.Context
import com.squareup.moshi.Moshi
import fr.m6.m6replay.feature.rating.domain.model.AppRatingCustomStrings
import config.Config
import hu.welnovik.android.rtlmost.R
import javax.inject.Inject
import fr.m6.m6replay.feature.rating.presentation.resourcemanager.AppRatingResourceManager

class ConfigAndroidAppRatingResourceManager @Inject constructor(config: Config, private val context: Context) : AppRatingResourceManager {
    /**
     * Moshi's fromJson returns null for a JSON literal null, and the elvis then falls back to a
     * default AppRatingCustomStrings, just as a missing key does; malformed JSON throws here,
     * during construction.
     */
    private val strings = config.getStringOrNull("appRatingCustomStrings")
            ?.let { Moshi.Builder().build().adapter(AppRatingCustomStrings::class.java).fromJson(it) }
            ?: AppRatingCustomStrings()

    override val experienceTitle: String
        get() = strings.experienceTitle ?: context.getString(R.string.appRating_experience_title)

    /**
     * The fallback fills the resource's format specifiers with the app display name; a configured
     * custom string is returned as it is, without formatting.
     */
    override val experienceMessage: String
        get() = strings.experienceMessage ?: context.getString(R.string.appRating_experience_message_android).format(context.getString(R.string.all_appDisplayName))

    override val experiencePositiveAction: String
        get() = strings.experiencePositiveText ?: context.getString(R.string.appRating_experiencePositive_action)

    override val experienceNegativeAction: String
        get() = strings.experienceNegativeText ?: context.getString(R.string.appRating_experienceNegative_action)

    override val feedbackRequestTitle: String
        get() = strings.feedbackRequestTitle ?: context.getString(R.string.appRating_feedbackRequest_title).format(context.getString(R.string.all_appDisplayName))

    override val feedbackRequestMessage: String
        get() = strings.feedbackRequestMessage ?: context.getString(R.string.appRating_feedbackRequest_message)

    /**
     * Config fields follow a Positive/Negative/Neutral naming, so the share-opinion action reads
     * feedbackRequestPositiveText and the ask-later action below reads
     * feedbackRequestNegativeText.
     */
    override val feedbackRequestShareOpinionAction: String
        get() = strings.feedbackRequestPositiveText
                ?: context.getString(R.string.appRating_feedbackRequestShareOpinion_action).format(context.getString(R.string.all_appDisplayName))

    override val feedbackRequestAskLaterAction: String
        get() = strings.feedbackRequestNegativeText ?: context.getString(R.string.appRating_feedbackRequestAskLater_action)

    override val feedbackInputTitle: String
        get() = strings.feedbackInputTitle ?: context.getString(R.string.appRating_feedbackInput_title)

    override val feedbackInputMessage: String
        get() = strings.feedbackInputMessage ?: context.getString(R.string.appRating_feedbackInput_message)

    override val feedbackInputSendAction: String
        get() = strings.feedbackInputPositiveText ?: context.getString(R.string.appRating_feedbackInputSend_action)

    /**
     * The generic cancel label can only be overridden through feedbackInputNegativeText, so the
     * same config value applies wherever cancel is shown.
     */
    override val cancel: String
        get() = strings.feedbackInputNegativeText ?: context.getString(R.string.all_cancel)

    override val feedbackSentTitle: String
        get() = strings.feedbackSentTitle ?: context.getString(R.string.appRating_feedbackSent_title)

    override val feedbackSentMessage: String
        get() = strings.feedbackSentMessage ?: context.getString(R.string.appRating_feedbackSent_message).format(context.getString(R.string.all_appDisplayName))

    override val feedbackSentAction: String
        get() = strings.feedbackSentPositiveText ?: context.getString(R.string.appRating_feedbackSent_action)

    override val storeRequestTitle: String
        get() = strings.storeRequestTitle ?: context.getString(R.string.appRating_storeRequest_title)

    /**
     * The experience dialog's third, ask-later button maps to the Neutral config field.
     */
    override val experienceAskLaterAction: String
        get() = strings.experienceNeutralText ?: context.getString(R.string.appRating_experienceAskLater_action)

    override val storeRequestRateNowAction: String
        get() = strings.storeRequestPositiveText ?: context.getString(R.string.appRating_storeRequestRateNow_action)

    override val storeRequestAskLaterAction: String
        get() = strings.storeRequestNegativeText ?: context.getString(R.string.appRating_storeRequestAskLater_action)
}
