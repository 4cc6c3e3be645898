package animation;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the home grids (GridRecyclerFragment.getRequest); the default RecyclerView
 * item animations. A fragment that returns null instead turns item animations off.
 */
public class HomeItemAnimator extends DefaultItemAnimator {
}
