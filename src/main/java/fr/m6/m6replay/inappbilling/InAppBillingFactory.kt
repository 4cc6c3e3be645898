package fr.m6.m6replay.inappbilling

/**
 * The in-app billing entry point that `InAppBillingPurchaseHandler` is given (through its generated
 * factory). Written from those callers, which call none of its members.
 */
interface InAppBillingFactory
