package app.auth

/**
 *  Enum to represent the possibles login methods,
 *  The analytics code is used to translate the value to analytics context
 */

enum class LoginMethod(private val analyticsCode: String) {

    EMAIL("Email"),
    GOOGLE("Google"),
    FACEBOOK("Facebook"),


    APPLE("Apple");


    /**
     * Returns the fixed label used when reporting this method to analytics.
     */
    fun getAnalyticsCode(): String {
        return analyticsCode
    }

}
