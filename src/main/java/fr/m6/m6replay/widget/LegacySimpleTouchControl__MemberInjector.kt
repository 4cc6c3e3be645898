/*
 * Toothpick member injector: inject takes a TrackChooserMediator and a PreferredTracksManager from
 * the given scope, casts them and assigns them to the target's two fields, so the scope must
 * provide both types.
 */
package fr.m6.m6replay.widget

import trackmediator.TrackChooserMediator
import fr.m6.m6replay.feature.track.preferred.PreferredTracksManager
import toothpick.MemberInjector
import toothpick.Scope

/**
 * Member injector for class: fr.m6.m6replay.widget.LegacySimpleTouchControl
 */
internal class LegacySimpleTouchControl__MemberInjector : MemberInjector<LegacySimpleTouchControl> {

    override fun inject(target: LegacySimpleTouchControl, scope: Scope) {
        target.mTrackChooserMediator = scope.getInstance(TrackChooserMediator::class.java) as TrackChooserMediator
        target.mPreferredTracksManager = scope.getInstance(PreferredTracksManager::class.java) as PreferredTracksManager
    }
}
