package touchcontrol

import com.obnomex.feature.player.mobile.presentation.control.SimpleTouchControl
import playerevents.PlayerEventPlugin

/**
 * The touch control's listener on its player's event plugin.
 */
class TouchControlCastListener(val control: SimpleTouchControl) : PlayerEventPlugin.Listener
