package button

import com.obnomex.tornado.compose.theme.designsystem.molecule.CallToActionStyle.RippleOn
import progress.ProgressStyle

/**
 * How a basic button is drawn: the part that shows the ripple, and the progress it shows, if any.
 */
data class BasicButtonStyle(
    val rippleOn: RippleOn = RippleOn.All,
    val progressStyle: ProgressStyle? = null
)
