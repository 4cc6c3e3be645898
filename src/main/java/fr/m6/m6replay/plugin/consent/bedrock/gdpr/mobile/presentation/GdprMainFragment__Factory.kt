/*
 * Builds GdprMainFragment instances for Toothpick. createInstance resolves the target scope, which
 * getTargetScope returns unchanged, and constructs the fragment with its no-argument constructor.
 * It then hands the fragment to GdprMainFragment__MemberInjector, which fills its injected fields
 * from that scope before the fragment is returned.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class GdprMainFragment__Factory : Factory<fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprMainFragment> {
        private val memberInjector: MemberInjector<fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprMainFragment> =
            fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprMainFragment__MemberInjector()

        public override fun createInstance(scope: Scope): fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprMainFragment {
            val targetScope = getTargetScope(scope)
            val gdprMainFragment = fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.presentation.GdprMainFragment()
            // Injection runs after construction, so injected fields are unset while the
            // constructor runs and are only usable once createInstance returns.
            memberInjector.inject(gdprMainFragment, targetScope)
            return gdprMainFragment
        }

        /**
         * Every annotation flag here returns false, so Toothpick is told this type has no scope,
         * singleton or releasable binding.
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
