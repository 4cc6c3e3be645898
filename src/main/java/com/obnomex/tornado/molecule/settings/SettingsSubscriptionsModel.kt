package com.obnomex.tornado.molecule.settings

/**
 * Names four kinds of subscription action, nested under an otherwise empty Action class.
 */
interface SettingsSubscriptionsModel {
    class Action {
        enum class Type {
            CANCEL,
            CHANGE,
            RESTORE,
            SUBSCRIBE
        }
    }
}
