package transition

import androidx.transition.Fade

/**
 * The transition between the home screen's tabs: the fragment of the selected tab fades in while
 * the one it replaces fades out.
 */
class TabSwitchTransition : Fade()
