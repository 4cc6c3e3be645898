/*
 * Supplies the texts of each step of the rating flow: the experience question, the feedback
 * request, feedback input and sent screens, and the store request.
 */
package fr.m6.m6replay.feature.rating.presentation.resourcemanager

/**
 * The texts of the app rating screens (ConfigAndroidAppRatingResourceManager gives them).
 */
interface AppRatingResourceManager {
    val experienceTitle: String
    val experienceMessage: String
    val experiencePositiveAction: String
    val experienceNegativeAction: String
    val feedbackRequestTitle: String
    val feedbackRequestMessage: String
    val feedbackRequestShareOpinionAction: String
    val feedbackRequestAskLaterAction: String
    val feedbackInputTitle: String
    val feedbackInputMessage: String
    val feedbackInputSendAction: String
    /**
     * A single cancel label, not prefixed by any step.
     */
    val cancel: String
    val feedbackSentTitle: String
    val feedbackSentMessage: String
    val feedbackSentAction: String
    val storeRequestTitle: String
    /**
     * Ask-later action of the experience step, listed apart from its other texts.
     */
    val experienceAskLaterAction: String
    val storeRequestRateNowAction: String
    val storeRequestAskLaterAction: String
}
