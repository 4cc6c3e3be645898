// Stand-in for MediaRouteControllerDialogFragment of androidx.mediarouter (androidx.mediarouter:mediarouter),
// which no registry here serves: shown for the route in use, by name, with a button that stops
// casting to it (the default route is selected again).
package androidx.mediarouter.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.mediarouter.media.MediaRouter;

public class MediaRouteControllerDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MediaRouter router = MediaRouter.getInstance(requireContext());
        return new AlertDialog.Builder(requireContext())
                .setTitle(router.getSelectedRoute().getName())
                .setPositiveButton("Stop casting", (dialog, which) -> router.unselect(MediaRouter.UNSELECT_REASON_STOPPED))
                .create();
    }
}
