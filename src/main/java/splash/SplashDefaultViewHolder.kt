package splash

import android.view.View
import android.widget.ProgressBar
import app.resources4.ViewIds as Ids

/**
 * The default splash content (splash_default): its root, which goes into the splash container,
 * and the bar that shows the startup tasks' progress.
 */
class SplashDefaultViewHolder(val root: View) {
    val progressBar: ProgressBar = root.findViewById(Ids.progress_bar)
}
