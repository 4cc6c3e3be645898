package account2

/**
 * A social network the user can log in with. [provName] is the provider's name on the account
 * server ("facebook", "google", "apple"); valueOf takes the upper-cased name.
 */
enum class LoginProvider(val provName: String) {
    FACEBOOK("facebook"),
    GOOGLE("google"),
    APPLE("apple")
}
