package resource

/**
 * Implemented by PushNotificationManagementResourceProviderImpl: the texts of the push
 * notification management screen.
 */
interface PushNotificationManagementResourceProvider {
    fun getInfoNotAuthenticatedErrorMessage(): String
}
