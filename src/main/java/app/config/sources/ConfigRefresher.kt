/*
 * Function of a Disposable that ignores its argument and only calls onLoadSubscribed on the
 * wrapped ConfigImpl.
 */
package app.config.sources

import com.obnomex.component.config.domain.ConfigImpl

class ConfigRefresher(private val config: ConfigImpl) : Function1<io.reactivex.disposables.Disposable, Unit> {
	override fun invoke(t: io.reactivex.disposables.Disposable) {
		config.onLoadSubscribed()
	}
}
