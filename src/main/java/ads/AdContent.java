package ads;

import android.view.View;

/**
 * A folder's footer ad as its programs adapter holds it (ProgramsAdapter.setFooter, ViewSlot):
 * the view that the footer row wraps.
 */
public interface AdContent {
    View getView();
}
