/*
 * Toothpick factory for UserStoreSalesforceContactKeyRetriever: createInstance fetches a
 * UserStoreSupplier from the given scope and passes it to the constructor. The flags below report
 * no singleton, releasable or scope annotation.
 */
package com.obnomex.plugin.salesforce.push

import toothpick.Factory
import toothpick.Scope

class UserStoreSalesforceContactKeyRetriever__Factory : Factory<com.obnomex.plugin.salesforce.push.UserStoreSalesforceContactKeyRetriever> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * getTargetScope returns the scope it is given, so the user store is looked up in the caller's own
   * scope.
   */
  override fun createInstance(scope: Scope): com.obnomex.plugin.salesforce.push.UserStoreSalesforceContactKeyRetriever {
    val ti = getTargetScope(scope)
    // The user store is the retriever's only dependency and is fetched before the retriever is
    // built.
    val p0 = ti.getInstance(app.connection.UserStoreSupplier::class.java)
    return com.obnomex.plugin.salesforce.push.UserStoreSalesforceContactKeyRetriever(p0)
  }

  /**
   * Each of these flags returns false, since the retriever class carries none of these
   * annotations.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
