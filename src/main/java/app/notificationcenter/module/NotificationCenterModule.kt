package app.notificationcenter.module

import app.notificationcenter.state.NotificationItem
import com.obnomex.feature.notificationcenter.inject.NotificationCenterItemTemplateId
import com.obnomex.feature.notificationcenter.presentation.AndroidNotificationCenterResourceProvider
import toothpick.config.Module

class NotificationCenterModule : Module() {

    init {
        // One shared instance serves every injection of NotificationItem within the scope using
        // this module.
        bind(NotificationItem::class.java)
            .to(AndroidNotificationCenterResourceProvider::class.java)
            .singleton()

        // Injections of String qualified by NotificationCenterItemTemplateId receive this fixed
        // template id.
        bind(String::class.java)
            .withName(NotificationCenterItemTemplateId::class.java)
            .toInstance("VerticalPicture")
    }
}
