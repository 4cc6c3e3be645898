/*
 * Creates StackTraceReporterImpl from the ErrorReporter found in the requesting scope. The import
 * here is app.tracking2.ErrorReporter, the type the constructor takes, not the
 * account2.ErrorReporter that the class implements. No scope or singleton flag is set, so each
 * createInstance call builds a new reporter.
 */
package fr.m6.m6replay.analytics.feature

import app.tracking2.ErrorReporter

import toothpick.Factory
import toothpick.Scope

public class StackTraceReporterImpl__Factory : Factory<StackTraceReporterImpl> {
  public override fun createInstance(scope: Scope): StackTraceReporterImpl {
    val targetScope: Scope = getTargetScope(scope)
    val errorReporter: ErrorReporter =
        targetScope.getInstance(ErrorReporter::class.java) as ErrorReporter
    val stackTraceReporterImpl: StackTraceReporterImpl = StackTraceReporterImpl(errorReporter)
    return stackTraceReporterImpl
  }

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false
}
