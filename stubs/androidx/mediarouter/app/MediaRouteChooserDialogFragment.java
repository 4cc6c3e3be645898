// Stand-in for MediaRouteChooserDialogFragment of androidx.mediarouter (androidx.mediarouter:mediarouter),
// which no registry here serves: the device chooser. It lists the routes in reach that match its
// selector, by name; picking one selects it and closes the chooser. With none, it says so.
package androidx.mediarouter.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;
import java.util.ArrayList;
import java.util.List;

public class MediaRouteChooserDialogFragment extends DialogFragment {
    private static final String ARGUMENT_SELECTOR = "selector";

    public MediaRouteSelector getRouteSelector() {
        Bundle args = getArguments();
        List<String> categories = args == null ? null : args.getStringArrayList(ARGUMENT_SELECTOR);
        MediaRouteSelector.Builder builder = new MediaRouteSelector.Builder();
        if (categories != null) for (String category : categories) builder.addControlCategory(category);
        return builder.build();
    }

    public void setRouteSelector(MediaRouteSelector selector) {
        if (selector == null) throw new IllegalArgumentException("selector must not be null");
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putStringArrayList(ARGUMENT_SELECTOR, new ArrayList<>(selector.getControlCategories()));
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MediaRouteSelector selector = getRouteSelector();
        final List<MediaRouter.RouteInfo> routes = new ArrayList<>();
        // The list is taken once, when the dialog is made, and is neither sorted nor updated as
        // routes come and go, unlike the library's chooser.
        for (MediaRouter.RouteInfo route : MediaRouter.getInstance(requireContext()).getRoutes()) {
            if (!route.isDefault() && route.matchesSelector(selector)) routes.add(route);
        }
        // Fixed English text here; the library's strings are localized resources.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setTitle("Cast to");
        if (routes.isEmpty()) return builder.setMessage("No devices found").create();
        CharSequence[] names = new CharSequence[routes.size()];
        for (int i = 0; i < names.length; i++) names[i] = routes.get(i).getName();
        return builder.setItems(names, (dialog, which) -> {
            routes.get(which).select();
            dismiss();
        }).create();
    }
}
