/*
 * Lets Toothpick create MobileAndroidDestinationFactoryImpl. createInstance looks up each
 * dependency by its class in the scope that getTargetScope returns, which is the caller's own
 * scope. It then passes them to the constructor in order, and every annotation flag is false, so
 * nothing is cached.
 */
package fr.m6.m6replay.feature.layout.presentation

import config.Config
import feedback.FeedbackFragmentFactory
import app.layout3.LabeledItem as OptionalLabelResourceProvider
import com.obnomex.feature.catalog.presentation.mobile.EntityLayoutFragmentFactory
import com.obnomex.component.navigation.presentation.AndroidDestinationFactory
import toothpick.Factory
import toothpick.Scope

/**
 * Builds a fresh MobileAndroidDestinationFactoryImpl for each request, resolving its five
 * dependencies from the requesting scope.
 */
class MobileAndroidDestinationFactoryImpl__Factory : Factory<MobileAndroidDestinationFactoryImpl> {
    override fun createInstance(scope: Scope): MobileAndroidDestinationFactoryImpl {
        val targetScope = getTargetScope(scope)
        val config: Config = targetScope.getInstance(Config::class.java)
        val feedbackFragmentFactory: FeedbackFragmentFactory = targetScope.getInstance(FeedbackFragmentFactory::class.java)
        // The key is the class behind the import alias at the top of the file, not a separate type
        // with this local name.
        val optionalLabelResourceProvider: OptionalLabelResourceProvider = targetScope.getInstance(OptionalLabelResourceProvider::class.java)
        val entityLayoutFragmentFactory: EntityLayoutFragmentFactory = targetScope.getInstance(EntityLayoutFragmentFactory::class.java)
        val androidDestinationFactory: AndroidDestinationFactory = targetScope.getInstance(AndroidDestinationFactory::class.java)
        // These arguments are positional, so this order must stay in step with the constructor's
        // parameters.
        return MobileAndroidDestinationFactoryImpl(
            config,
            feedbackFragmentFactory,
            optionalLabelResourceProvider,
            entityLayoutFragmentFactory,
            androidDestinationFactory
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * With every flag false, the instance is neither singleton, releasable nor bound to a scope.
     */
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
