package logo

/**
 * A header logo that SdkUtils.createLogo makes for a logo type (app.ui.drawable.DrawableHolder
 * holds its drawable).
 */
interface Logo
