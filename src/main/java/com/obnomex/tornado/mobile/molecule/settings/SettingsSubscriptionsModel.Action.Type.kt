/*
 * Names the four action types a subscription settings entry can hold.
 */
package com.obnomex.tornado.mobile.molecule.settings

enum class `SettingsSubscriptionsModel$Action$Type` { CANCEL, CHANGE, RESTORE, SUBSCRIBE }
