/*
 * Sets the formFactory field of an existing DefaultPremiumOffersFragment to the FormFactory that
 * the given scope supplies, replacing any value the field already held.
 */
package fr.m6.m6replay.feature.premium.presentation.offers;

import bootstrap.FormFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({
        "unchecked",
        "deprecation"
})
public final class DefaultPremiumOffersFragment__MemberInjector implements MemberInjector<DefaultPremiumOffersFragment> {
    @Override
    public void inject(DefaultPremiumOffersFragment target, Scope scope) {
        target.formFactory = scope.getInstance(FormFactory.class);
    }
}
