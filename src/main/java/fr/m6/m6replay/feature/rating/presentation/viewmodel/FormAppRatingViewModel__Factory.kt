/*
 * Builds FormAppRatingViewModel for Toothpick. It has no dependencies, so the scope is ignored,
 * and with every flag false each request returns a new instance.
 */
package fr.m6.m6replay.feature.rating.presentation.viewmodel

import toothpick.Factory
import toothpick.Scope

class FormAppRatingViewModel__Factory : Factory<FormAppRatingViewModel> {

    override fun createInstance(scope: Scope): FormAppRatingViewModel {
        return FormAppRatingViewModel()
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

}
