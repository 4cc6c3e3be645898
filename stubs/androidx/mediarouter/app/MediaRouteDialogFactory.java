// Stand-in for MediaRouteDialogFactory of androidx.mediarouter (androidx.mediarouter:mediarouter),
// which no registry here serves: makes the route chooser and route controller dialog fragments that
// a media route button shows.
package androidx.mediarouter.app;

public class MediaRouteDialogFactory {
    private static final MediaRouteDialogFactory DEFAULT = new MediaRouteDialogFactory();

    public static MediaRouteDialogFactory getDefault() { return DEFAULT; }

    public MediaRouteChooserDialogFragment onCreateChooserDialogFragment() {
        return new MediaRouteChooserDialogFragment();
    }

    public MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
        return new MediaRouteControllerDialogFragment();
    }
}
