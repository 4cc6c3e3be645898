package button

import com.obnomex.tornado.compose.theme.designsystem.molecule.CallToActionStyle.RippleOn
import progress.ProgressStyle

/**
 * The call-to-action styles of the Tornado theme, one per style level. A button without a label
 * shows its ripple on the icon alone; the quaternary level, which download buttons build on, shows
 * progress.
 */
class CallToActionStyles {

    fun primary(variant: ButtonVariant): BasicButtonStyle = BasicButtonStyle(rippleOn = rippleOn(variant))

    fun secondary(variant: ButtonVariant): BasicButtonStyle = BasicButtonStyle(rippleOn = rippleOn(variant))

    fun tertiary(): BasicButtonStyle = BasicButtonStyle()

    fun quaternary(variant: ButtonVariant): BasicButtonStyle =
        BasicButtonStyle(rippleOn = rippleOn(variant), progressStyle = ProgressStyle())

    fun quinary(variant: ButtonVariant): BasicButtonStyle = BasicButtonStyle(rippleOn = rippleOn(variant))

    fun sexternary(): BasicButtonStyle = BasicButtonStyle()

    fun iconSmall(): BasicButtonStyle = BasicButtonStyle(rippleOn = RippleOn.Icon)

    fun iconMedium(): BasicButtonStyle = BasicButtonStyle(rippleOn = RippleOn.Icon)

    private fun rippleOn(variant: ButtonVariant): RippleOn = when (variant) {
        DefaultVariant, BackgroundlessVariant -> RippleOn.All
        UnlabeledVariant -> RippleOn.Icon
    }
}
