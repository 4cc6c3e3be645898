package com.obnomex.plugin.salesforce.push

import io.reactivex.rxjava3.core.Flowable

/**
 * The contact key under which Marketing Cloud knows the user (SalesforcePushSolution sets it as
 * the SDK's profile id).
 */
interface SalesforceContactKeyRetriever {
    fun userAccount(): Flowable<String>
}
