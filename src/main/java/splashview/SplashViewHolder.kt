package splashview

import android.view.View
import android.widget.ViewAnimator
import com.obnomex.tornado.widget.AlertView
import hu.welnovik.android.rtlmost.R

/**
 * The views of splash_fragment: the switcher (child 0 the splash content, child 1 the error
 * alert), the alert, and the holder of the splash content put into the container.
 */
class SplashViewHolder(view: View, val splashHolder: Any?) {
    val viewSwitcher: ViewAnimator = view.findViewById(R.id.viewSwitcher_splash)
    val alertView: AlertView = view.findViewById(R.id.alertView_splash)
}
