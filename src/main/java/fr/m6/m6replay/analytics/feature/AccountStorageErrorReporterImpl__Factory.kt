/*
 * Supplies AccountStorageErrorReporterImpl to Toothpick. createInstance looks up the ErrorListener
 * in the requesting scope and wraps it in a reporter. getTargetScope returns its argument and
 * every flag is false, so no scope or singleton binding is declared.
 */
package fr.m6.m6replay.analytics.feature

import app.tracking2.ErrorListener

import toothpick.Factory
import toothpick.Scope

public class AccountStorageErrorReporterImpl__Factory : Factory<AccountStorageErrorReporterImpl> {
  public override fun createInstance(scope: Scope): AccountStorageErrorReporterImpl {
    val targetScope: Scope = getTargetScope(scope)
    val errorListener: ErrorListener =
        targetScope.getInstance(ErrorListener::class.java) as ErrorListener
    // A new reporter is built each time createInstance runs.
    val accountStorageErrorReporterImpl: AccountStorageErrorReporterImpl = AccountStorageErrorReporterImpl(errorListener)
    return accountStorageErrorReporterImpl
  }

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false
}
