/*
 * Gathers the string keys for custom and user parameters in one object, and @JvmStatic gives Java
 * callers each one as a static getter.
 */
package fr.m6.m6replay.media.reporter.gemius.hu

object HuGemiusCustomParameters {
    @JvmStatic
    val CHANNEL_CUSTOM_PARAM_KEY = "channel"
    @JvmStatic
    val SHORT_FORMAT_CUSTOM_PARAM_KEY = "short_format"
    @JvmStatic
    val AGE_RATING_CUSTOM_PARAM_KEY = "age_rating"
    @JvmStatic
    val GEMIUS_ID_CUSTOM_PARAM_KEY = "gemius_id"
    @JvmStatic
    val PLAYER_ID_CUSTOM_PARAM_KEY = "player_id"
    /**
     * The user parameter keys from here down are in camelCase, while the custom keys above are in
     * snake_case.
     */
    @JvmStatic
    val AGE_RANGE_USER_PARAM_KEY = "userAgeBracket"
    @JvmStatic
    val GENDER_USER_PARAM_KEY = "userGender"
    @JvmStatic
    val LOGGED_USER_PARAM_KEY = "isLoggedIn"
    @JvmStatic
    val GIGYA_UID = "GigyaUID"
}
