package component

import android.view.View

/**
 * A player component with the view the player puts in its component area.
 */
abstract class BasePlayerComponent : PlayerComponent {
    abstract val view: View?
}
