/*
 * Maps each player control interface to its touch implementation. This gives the player
 * touch-driven ad, replay, live, error, cast and parental-code controls, plus the replay control's
 * resource manager. None of these bindings is singleton, so each injection can create a new
 * control.
 */
package app.di

import fr.m6.m6replay.media.control.widget.TouchParentalCodeControl
import fr.m6.m6replay.media.control.widget.tornado.advertising.view.TouchAdControl
import fr.m6.m6replay.media.control.widget.tornado.cast.view.TouchCastControl
import fr.m6.m6replay.media.control.widget.tornado.error.TouchErrorControl
import com.obnomex.feature.player.mobile.presentation.control.live.TouchLiveControl
import fr.m6.m6replay.media.control.widget.tornado.replay.view.TornadoTouchReplayControl as TouchReplayControl
import com.obnomex.feature.player.presentation.control.replay.AndroidReplayControlResourceManager
import player.AdSupport
import player.ErrorControl
import player.ParentalCodeControl
import player.PlayerControl
import player.ReplayControl
import ui.media.control.CastControl
import com.obnomex.feature.player.presentation.control.replay.ReplayControlResourceManager
import toothpick.config.Module

class PlayerControlModule : Module() {
    init {
        bind(AdSupport::class.java).to(TouchAdControl::class.java)
        // TouchReplayControl is an import alias for TornadoTouchReplayControl, so this binding
        // targets that class.
        bind(ReplayControl::class.java).to(TouchReplayControl::class.java)
        // The general PlayerControl interface resolves to the live control.
        bind(PlayerControl::class.java).to(TouchLiveControl::class.java)
        bind(ErrorControl::class.java).to(TouchErrorControl::class.java)
        bind(CastControl::class.java).to(TouchCastControl::class.java)
        bind(ParentalCodeControl::class.java).to(TouchParentalCodeControl::class.java)
        bind(ReplayControlResourceManager::class.java).to(AndroidReplayControlResourceManager::class.java)
    }
}
