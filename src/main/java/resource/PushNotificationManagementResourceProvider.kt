package resource

/**
 * Implemented by PushNotificationManagementResourceProviderImpl. Its callers call no member of it.
 */
interface PushNotificationManagementResourceProvider
