/*
 * Builds GdprPrivacyFragment instances for Toothpick. createInstance constructs the fragment with
 * its no-argument constructor, then fills its injected fields through
 * GdprPrivacyFragment__MemberInjector. It uses the scope from getTargetScope, which is the scope
 * passed in.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class GdprPrivacyFragment__Factory : Factory<fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprPrivacyFragment> {
        private val memberInjector: MemberInjector<fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprPrivacyFragment> =
            fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprPrivacyFragment__MemberInjector()

        public override fun createInstance(scope: Scope): fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprPrivacyFragment {
            val targetScope = getTargetScope(scope)
            val gdprPrivacyFragment = fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprPrivacyFragment()
            // GdprPrivacyFragment.onCreate injects again from its own fragment scope, which sets
            // the fields even for instances not built here.
            memberInjector.inject(gdprPrivacyFragment, targetScope)
            return gdprPrivacyFragment
        }

        /**
         * Every annotation flag returns false, so Toothpick gets no scope, singleton or releasable
         * binding for this type.
         */
        public override fun hasScopeAnnotation(): Boolean {
          return false
        }

        public override fun hasProvidesSingletonAnnotation(): Boolean {
          return false
        }

        public override fun hasSingletonAnnotation(): Boolean {
          return false
        }

        public override fun hasReleasableAnnotation(): Boolean {
          return false
        }

        public override fun hasProvidesReleasableAnnotation(): Boolean {
          return false
        }

        public override fun getTargetScope(scope: Scope): Scope {
          return scope
        }
      }
