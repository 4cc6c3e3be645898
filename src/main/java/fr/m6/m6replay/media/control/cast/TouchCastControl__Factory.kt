/*
 * Creates TouchCastControl for Toothpick: createInstance fetches each of the seven constructor
 * dependencies from the target scope and passes them by name. The target scope is the scope given,
 * and every annotation flag is false, so the factory sets no singleton, scope or release rule and
 * each call builds a new control.
 */
package fr.m6.m6replay.media.control.cast

import navigation.NavigationContextSupplier
import fr.m6.m6replay.component.config.PlayerConfig
import fr.m6.m6replay.feature.track.preferred.PreferredTracksManager
import com.obnomex.feature.player.presentation.control.ProgressControlHandler
import storyboard.StoryboardControlHandler

import fr.m6.m6replay.feature.cast.CastController
import com.obnomex.feature.cast.presentation.uicontroller.TracksLabelFactory

import toothpick.Factory
import toothpick.Scope

class TouchCastControl__Factory : Factory<TouchCastControl> {
    override fun createInstance(scope: Scope): TouchCastControl {
        // Lookups run in the requesting scope, and Toothpick also searches its parent scopes.
        val targetScope = getTargetScope(scope)
        val config = targetScope.getInstance(PlayerConfig::class.java)
        val progressHandler = targetScope.getInstance(ProgressControlHandler::class.java)
        val storyboardControlHandler = targetScope.getInstance(StoryboardControlHandler::class.java)
        val castController = targetScope.getInstance(CastController::class.java)
        val tracksLabelFactory = targetScope.getInstance(TracksLabelFactory::class.java)
        val tracksManager = targetScope.getInstance(PreferredTracksManager::class.java)
        val navigationContextSupplier = targetScope.getInstance(NavigationContextSupplier::class.java)
        return TouchCastControl(
            config = config,
            progressControlHandler = progressHandler,
            storyboardControlHandler = storyboardControlHandler,
            castController = castController,
            tracksLabelFactory = tracksLabelFactory,
            tracksManager = tracksManager,
            navigationContextSupplier = navigationContextSupplier,
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * All five flags are false, so the binding is unscoped and nothing is cached or released by
     * the scope.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
