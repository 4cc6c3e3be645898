package touchcontrol

import android.content.Context
import android.widget.FrameLayout

/**
 * A view that a touch control shows beside the player.
 */
open class SideContentView(context: Context) : FrameLayout(context)
