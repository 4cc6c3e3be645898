package app.notificationcenter.module

import com.obnomex.feature.notificationcenter.NotificationCenterSolution
import com.obnomex.feature.notificationcenter.inject.NotificationCenterItemTemplateId
import com.obnomex.feature.notificationcenter.presentation.AndroidNotificationCenterResourceProvider
import com.obnomex.feature.notificationcenter.presentation.NotificationCenterResourceProvider
import com.obnomex.plugin.salesforce.notificationcenter.SalesforceNotificationCenterSolution
import toothpick.config.Module

class NotificationCenterModule : Module() {

    init {
        // One shared instance serves every injection of NotificationCenterResourceProvider within
        // the scope using this module.
        bind(NotificationCenterResourceProvider::class.java)
            .to(AndroidNotificationCenterResourceProvider::class.java)
            .singleton()

        // Injections of String qualified by NotificationCenterItemTemplateId receive this fixed
        // template id.
        bind(String::class.java)
            .withName(NotificationCenterItemTemplateId::class.java)
            .toInstance("VerticalPicture")

        // The inbox is Salesforce Marketing Cloud's; one instance keeps its listener and lists.
        bind(NotificationCenterSolution::class.java)
            .to(SalesforceNotificationCenterSolution::class.java)
            .singleton()
    }
}
