package com.obnomex.feature.notificationcenter.inject

import javax.inject.Qualifier

/**
 * Names the template id (a String) that the notification centre's items are shown with.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class NotificationCenterItemTemplateId
