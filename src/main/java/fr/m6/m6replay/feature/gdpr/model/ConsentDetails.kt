/*
 * Describes one consent choice as a type, a granted flag and the form in which it was given. Each
 * enum carries a string value used where a text form is needed.
 */
package fr.m6.m6replay.feature.gdpr.model

data class ConsentDetails(
        val type : Type,
        val consent : Boolean,
        val form: Form
) {
    enum class Type(val value : String) {
        AD_TARGETING("adtargeting"),
        ANALYTICS("analytics"),
        PERSONALIZATION("personalization"),
        PERSONALIZED_COMMUNICATION("personalizedcommunication"),
        MULTIDEVICE_MATCHING("multidevicematching");

        companion object
    }

    enum class Form(val value: String) {
        EXPLICIT("explicit"),
        IMPLICIT("implicit"),
        NOT_SET("not set");

        companion object
    }
}
