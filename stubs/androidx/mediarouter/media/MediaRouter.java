// Stand-in for MediaRouter of androidx.mediarouter (androidx.mediarouter:mediarouter), which no
// registry here serves: the media routes an application can play to, one per application. There is
// always the default route (this device), selected at start; other routes are those a route
// provider publishes (the cast stand-in publishes the cast device it has in reach). Selecting a
// route tells its provider's controller to select it, and the one it replaces to unselect.
package androidx.mediarouter.media;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class MediaRouter {
    public static final int UNSELECT_REASON_STOPPED = 2;

    private static final Map<Context, MediaRouter> routers = new WeakHashMap<>();

    private final RouteInfo defaultRoute = new RouteInfo(this, "DEFAULT_ROUTE", "Phone", MediaRouteSelector.EMPTY, null);
    private final List<RouteInfo> routes = new ArrayList<>(Collections.singletonList(defaultRoute));
    private RouteInfo selectedRoute = defaultRoute;

    private MediaRouter() {}

    public static synchronized MediaRouter getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        MediaRouter router = routers.get(appContext);
        if (router == null) {
            router = new MediaRouter();
            routers.put(appContext, router);
        }
        return router;
    }

    public List<RouteInfo> getRoutes() { return Collections.unmodifiableList(new ArrayList<>(routes)); }

    public RouteInfo getDefaultRoute() { return defaultRoute; }

    public RouteInfo getSelectedRoute() { return selectedRoute; }

    public void selectRoute(RouteInfo route) {
        if (route == null) throw new IllegalArgumentException("route must not be null");
        if (route == selectedRoute || !routes.contains(route)) return;
        RouteInfo old = selectedRoute;
        selectedRoute = route;
        if (old.controller != null) old.controller.onUnselect();
        if (route.controller != null) route.controller.onSelect();
    }

    public void unselect(int reason) { selectRoute(defaultRoute); }

    /** What a route provider does for a route of its own once it is picked or left. */
    public interface RouteController {
        void onSelect();
        void onUnselect();
    }

    /** A route provider's route comes in reach; it supports the categories of the given selector. */
    public RouteInfo publishRoute(String id, String name, MediaRouteSelector supported, RouteController controller) {
        RouteInfo route = new RouteInfo(this, id, name, supported, controller);
        routes.add(route);
        return route;
    }

    /** A published route goes out of reach; the default route is selected if it was. */
    public void withdrawRoute(RouteInfo route) {
        if (route == selectedRoute) selectRoute(defaultRoute);
        routes.remove(route);
    }

    public static final class RouteInfo {
        private final MediaRouter router;
        private final String id;
        private final String name;
        private final List<String> categories;
        final RouteController controller;

        RouteInfo(MediaRouter router, String id, String name, MediaRouteSelector supported, RouteController controller) {
            this.router = router;
            this.id = id;
            this.name = name;
            this.categories = supported.getControlCategories();
            this.controller = controller;
        }

        public String getId() { return id; }

        public String getName() { return name; }

        public boolean isDefault() { return this == router.defaultRoute; }

        public boolean isSelected() { return this == router.selectedRoute; }

        public boolean matchesSelector(MediaRouteSelector selector) {
            for (String category : selector.getControlCategories()) {
                if (categories.contains(category)) return true;
            }
            return false;
        }

        public void select() { router.selectRoute(this); }
    }
}
