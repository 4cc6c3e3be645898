/*
 * Enumerates five pack subscription modes, from standard purchase to not purchasable.
 */
package fr.m6.m6replay.fragment.subscription

enum class PackDataSubscriptionMode {
    MODE_STANDARD,
    MODE_RESTORATION,
    MODE_RENEWING,
    MODE_ALREADY_OWNED,
    MODE_NOT_PURCHASABLE
}
