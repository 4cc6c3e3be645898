/*
 * Turns a click into opening a URI, choosing how by the kind set at construction. The two untyped
 * payloads are cast in onClick, so the caller must pass objects whose types match the kind, or a
 * ClassCastException is thrown on click. For kind 8 a string is parsed as a Uri. If
 * DeepLinkHandler accepts it, the Uri goes onto the activity's intent and the fragment navigates
 * once resumed. Otherwise the fragment's UriLauncher opens it. Any other kind opens a string link
 * through ExternalLinkOpener, using the view's context.
 */
package app.clicks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.links.ExternalLinkOpener;

import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.fragment.LegacySplashFragment;
import fr.m6.m6replay.widget.OperatorsChannelsView;

import fr.m6.m6replay.deeplink.UriLauncher;

/**
 * Dispatches a click to one of several handlers, selected by {@code kind}.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Holds the custom deep-link string for kind 8, or the OperatorsChannelsView for any other
     * kind.
     */
    public final Object first;
    /**
     * Holds the LegacySplashFragment for kind 8, or the link string for any other kind.
     */
    public final Object second;
    public final int kind;

    /**
     * Kind 8 has its own branch (kinds 0 to 7: ActionClickListenerOthers); any other value goes to the default branch, which
     * expects an OperatorsChannelsView and a String link.
     */
    public ActionClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 8: {

                String customDeepLink = (String) first;
                LegacySplashFragment legacySplashFragment = (LegacySplashFragment) second;

                // Throws if the fragment payload is null, before any parsing happens.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(legacySplashFragment, "this$0");
                Uri uri = Uri.parse(customDeepLink);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri, "parse(customDeepLink)");
                if (DeepLinkHandler.canHandle(uri)) {
                    Activity activity = legacySplashFragment.getActivity();
                    // With no attached activity there is no intent to update, but
                    // navigateWhenResumed is still called below.
                    Intent intent = activity == null ? null : activity.getIntent();
                    if (intent != null) {
                        intent.setData(uri);
                    }
                    legacySplashFragment.navigateWhenResumed();
                } else {
                    // Marks navigation as pending before handing the Uri to the launcher.
                    legacySplashFragment.setPendingNavigation(true);
                    UriLauncher uriLauncher = legacySplashFragment.uriLauncher;
                    // Throws if the fragment's uriLauncher was never set, so the following throw
                    // is never reached.
                    if (uriLauncher == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("uriLauncher");
                        throw null;
                    }
                    // requireContext throws IllegalStateException if the fragment is not attached
                    // to a context.
                    Context context = legacySplashFragment.requireContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    uriLauncher.launchUri(context, uri, false);
                }

                break;
            }
            default: {

                OperatorsChannelsView operatorsChannelsView = (OperatorsChannelsView) first;
                String link = (String) second;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operatorsChannelsView, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(link, "$link");

                ExternalLinkOpener.openUri(operatorsChannelsView.getContext(), Uri.parse(link));
            }
        }
    }

}
