package fr.m6.m6replay.feature.premium.data.model

/**
 * Tells if this subscription contract is from the store passed as parameter
 */
fun Subscription.isSubscribedWithStoreType(storeType: String): Boolean {
    // False without a contract, a store code or any offer stores; a match needs both code and
    // type.
    currentContract?.storeCode?.takeIf {
        offer.stores.isNotEmpty()
    }?.also {
        offer.stores.forEach { (_, store) ->
            if (store.storeCode == it && store.type == storeType) {
                return true
            }
        }
    }
    return false
}

/**
 * Tells if we subscribed from Play store
 */
fun Subscription.isPlayStoreSubscription(): Boolean {
    // Take all options that can be from Google
    currentContract?.storeCode?.also {
        // Case-sensitive substring match, so "GooglePlay" matches none of these.
        if (it.contains("play") || it.contains("google") || it.contains("android")) {
            return true
        }
    }
    return false
}

/**
 * Tells if we subscribed from App store
 */
fun Subscription.isAppStoreSubscription(): Boolean {
    // Take all options that can be from Itunes
    currentContract?.storeCode?.let {
        if (it.contains("itunes") || it.contains("apple")) {
            return true
        }
    }
    return false
}
