/*
 * Shared target constants; DOWNLOADS is the app downloads target built with the string main.
 */
package pagination

import com.obnomex.component.layout.model.Target

object Targets {
	val DOWNLOADS = Target.App.Downloads("main")
}
