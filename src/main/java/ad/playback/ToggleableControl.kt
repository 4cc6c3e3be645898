/*
 * Contract for a control whose enabled state can be set and read.
 */
package ad.playback

/**
 * 可启用或禁用的控件
 */
interface ToggleableControl {
	fun setEnabled(enabled: Boolean)
	fun isEnabled(): Boolean
}
