package theme

import button.CallToActionStyles

/**
 * The values a TornadoTheme hands to its content.
 */
class TornadoThemeResolver {

    private val callToActionStyles = CallToActionStyles()

    fun callToActionStyles(): CallToActionStyles = callToActionStyles
}
