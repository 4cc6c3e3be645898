/*
 * Sets ProgramInfoFragment's taggingPlan field to the AnalyticsListener instance bound in the
 * given Toothpick scope.
 */
package fr.m6.m6replay.fragment

import app.analytics.AnalyticsListener
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("unchecked_cast")
class ProgramInfoFragment__MemberInjector : MemberInjector<ProgramInfoFragment> {
  override fun inject(target: ProgramInfoFragment, scope: Scope) {
    target.taggingPlan = scope.getInstance(AnalyticsListener::class.java) as AnalyticsListener
  }
}
