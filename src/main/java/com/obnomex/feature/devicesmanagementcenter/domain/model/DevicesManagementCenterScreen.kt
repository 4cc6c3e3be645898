package com.obnomex.feature.devicesmanagementcenter.domain.model

/**
 * The devices screen that a DevicesManagementHost reports as its current one.
 */
enum class DevicesManagementCenterScreen {

    /**
     * The devices management center itself
     */
    DEVICES_MANAGEMENT_CENTER,

    DEVICES_GATE,

    /**
     * Other screens
     */
    OTHER;

}
