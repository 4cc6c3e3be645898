package app.resources4;

import hu.welnovik.android.rtlmost.R;

/**
 * The app's navigation resources that the code names through this class. Each field is the id that aapt gives
 * the resource in the generated R (public.xml fixes it where a constant class holds a number for it).
 */
public final class NavigationGraphIds {

    public static final int profiles_graph = R.navigation.profiles_graph;
    public static final int onboarding_host_graph = R.navigation.onboarding_host_graph;
    public static final int legacy_subscription_graph = R.navigation.legacy_subscription_graph;

    private NavigationGraphIds() {
    }
}
