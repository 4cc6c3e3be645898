/*
 * Maps class names to member injectors for eight listed classes and sends every other lookup to
 * three child registries added in the constructor. getMemberInjector masks the name's hash with 0,
 * which always gives 0, so every lookup lands in bucket 0. There, a string switch on the full
 * class name creates a new injector on each call for the listed names. Unlisted names fall through
 * to the children, so the default branch of the outer switch is never reached.
 */
package fr.m6.m6replay;

import toothpick.MemberInjector;
import toothpick.registries.memberinjector.AbstractMemberInjectorRegistry;

public final class MemberInjectorRegistry extends AbstractMemberInjectorRegistry {
  public MemberInjectorRegistry() {
    addChildRegistry(new fr.m6.m6replay.lib.MemberInjectorRegistry());
    addChildRegistry(new fr.m6.m6replay.plugin.gelf.MemberInjectorRegistry());
    addChildRegistry(new fr.m6.m6replay.plugin.graphite.MemberInjectorRegistry());
  }

  @Override
  public <T> MemberInjector<T> getMemberInjector(Class<T> clazz) {
    String name = clazz.getName();
    // The result is 0 for any name: for example, "a".hashCode() is 97, and 97 & 0 is 0.
    switch(name.hashCode() & 0) {
      case 0: {
        return getMemberInjectorBucket0(clazz, name);
      }
      default:
        return getMemberInjectorInChildrenRegistries(clazz);
    }
  }

  /**
   * Each case returns the injector built for the class whose name matched, so the cast to
   * MemberInjector<T> relies on clazz and name describing the same class.
   */
  @SuppressWarnings("unchecked")
  private <T> MemberInjector<T> getMemberInjectorBucket0(Class<T> clazz, String name) {
    switch (name) {
      case "fr.m6.m6replay.feature.sso.presentation.login.bytel.SsoLoginBytelPresenter":
        return (MemberInjector<T>) new fr.m6.m6replay.feature.sso.presentation.login.bytel.SsoLoginBytelPresenter$$MemberInjector();

      case "fr.m6.m6replay.feature.sso.presentation.SsoRouter":
        return (MemberInjector<T>) new fr.m6.m6replay.feature.sso.presentation.SsoRouter$$MemberInjector();

      case "fr.m6.m6replay.feature.sso.domain.usecase.GetOperatorListUseCase":
        return (MemberInjector<T>) new fr.m6.m6replay.feature.sso.domain.usecase.GetOperatorListUseCase$$MemberInjector();

      case "fr.m6.m6replay.feature.pairing.domain.usecase.GetBoxListUseCase":
        return (MemberInjector<T>) new fr.m6.m6replay.feature.pairing.domain.usecase.GetBoxListUseCase$$MemberInjector();

      case "fr.m6.m6replay.feature.pairing.domain.usecase.LinkBoxUseCase":
        return (MemberInjector<T>) new fr.m6.m6replay.feature.pairing.domain.usecase.LinkBoxUseCase$$MemberInjector();

      case "fr.m6.m6replay.feature.pairing.presentation.SettingsPairingRouter":
        return (MemberInjector<T>) new fr.m6.m6replay.feature.pairing.presentation.SettingsPairingRouter$$MemberInjector();

      case "fr.m6.m6replay.feature.sso.domain.usecase.RefreshLinkedOperatorUseCase":
        return (MemberInjector<T>) new fr.m6.m6replay.feature.sso.domain.usecase.RefreshLinkedOperatorUseCase$$MemberInjector();

      case "fr.m6.m6replay.feature.pairing.domain.usecase.UnlinkBoxesUseCase":
        return (MemberInjector<T>) new fr.m6.m6replay.feature.pairing.domain.usecase.UnlinkBoxesUseCase$$MemberInjector();

      // Names not listed above are resolved by searching the child registries.
      default:
        return getMemberInjectorInChildrenRegistries(clazz);
    }
  }
}
