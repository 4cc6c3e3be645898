/*
 * Creates TouchParentalCodeControl objects for the Toothpick injector. It resolves a
 * DefaultParentalControlConfiguration from the given scope and passes it to the @Inject
 * constructor. It uses no member injector, and every annotation query answers false, so the
 * factory neither caches the control nor binds it to a scope.
 */
package fr.m6.m6replay.media.control.widget

import fr.m6.m6replay.feature.parentalcontrol.DefaultParentalControlConfiguration

import toothpick.Factory
import toothpick.Scope

public class TouchParentalCodeControl__Factory : Factory<TouchParentalCodeControl> {

    override fun createInstance(scope: Scope): TouchParentalCodeControl {
        val targetScope = getTargetScope(scope)
        // The lookup uses the requesting scope, because getTargetScope returns it unchanged.
        val defaultParentalControlConfiguration = targetScope.getInstance(DefaultParentalControlConfiguration::class.java) as DefaultParentalControlConfiguration
        // The control is ready apart from attachPlayer, which must still run before its views can
        // be used.
        val touchParentalCodeControl = TouchParentalCodeControl(defaultParentalControlConfiguration)
        return touchParentalCodeControl
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
