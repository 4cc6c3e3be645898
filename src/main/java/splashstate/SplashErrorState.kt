package splashstate

/** The texts of the splash error alert; its action retries the splash. */
data class SplashErrorState(
    val title: String,
    val message: String,
    val extraDetails: String?,
    val actionText: String,
)
