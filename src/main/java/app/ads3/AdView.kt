/*
 * Loadable ad exposing its Android view, unit id setter and listener.
 */
package app.ads3

import android.view.View

interface AdView {
	fun setListener(listener: AdListener?)
	fun setAdUnitId(adUnitId: String)
	fun getView(): View
	fun load()
}
