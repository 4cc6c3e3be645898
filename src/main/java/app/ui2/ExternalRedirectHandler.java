/*
 * Opens an external link, falling back to a second address. handleUrl reads the url and
 * fallbackUrl fields, so they must be set first. If url is empty, the fallback is launched
 * directly through the UriLauncher. If url is set but ExternalLinkOpener cannot open it, and a
 * fallback exists, a confirmation dialog is shown instead. Its text comes from the
 * "connectAppExternDialog" config object. On the positive callback the fallback is opened with the
 * context given at construction.
 */
package app.ui2;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import org.json.JSONObject;

import app.data.AppConfig;
import app.links.ExternalLinkOpener;
import fr.m6.m6replay.deeplink.UriLauncher;
import app.resources4.StringResources;
import fr.m6.m6replay.fragment.AlertDialogFragment;
import fr.m6.m6replay.fragment.EditTextDialogFragment;

public final class ExternalRedirectHandler implements AlertDialogFragment.Listener {
    public String url;
    public String fallbackUrl;
    public Context context;

    public ExternalRedirectHandler(Context context) {
        this.context = context;
    }

    public final ExternalRedirectHandler handleUrl(Context context, UriLauncher uriLauncher,
                                                   FragmentManager fragmentManager, String fragmentTag) {
        // An empty or null url skips straight to the direct-fallback branch below.
        if (!TextUtils.isEmpty(url)) {
            // Try to open the link, otherwise ask the user before going to the fallback url
            if (!ExternalLinkOpener.openUri(context, !TextUtils.isEmpty(url) ? Uri.parse(url) : null)
                    && !TextUtils.isEmpty(fallbackUrl)) {
                String scheme = Uri.parse(url).getScheme();
                // If this config object is absent, no dialog is shown and the fallback is not
                // opened.
                JSONObject connectAppExternDialog = AppConfig.getInstance().getJsonObject("connectAppExternDialog");
                if (connectAppExternDialog != null) {
                    String key;
                    if (!connectAppExternDialog.has(scheme)) {
                        key = "default";
                    } else {
                        key = scheme;
                    }
                    String message = connectAppExternDialog.optString(key);
                    AlertDialogFragment.Builder<EditTextDialogFragment> builder =
                            new EditTextDialogFragment.Creator();
                    builder.setMessage(message);
                    builder.setPositiveButtonResId(StringResources.all_externalRedirectionGoOn);
                    builder.setNegativeButtonResId(StringResources.all_cancel);
                    // ensureArgs() is called before build(), after all setters.
                    builder.ensureArgs();
                    builder.build().show(fragmentManager, fragmentTag);
                }
            }
        } else if (fallbackUrl != null) {
            // Open fallback url directly
            uriLauncher.launchUri(context, Uri.parse(fallbackUrl), false);
        }
        // Returns this so the call can be chained.
        return this;
    }

    @Override
    public final void onPositiveClicked(androidx.fragment.app.DialogFragment dialog, @Nullable Bundle resultData) {
        // Uses the constructor's context, not the one passed to handleUrl.
        if (fallbackUrl != null && !TextUtils.isEmpty(fallbackUrl)) {
            ExternalLinkOpener.openUri(context, Uri.parse(fallbackUrl));
        }
    }

    /**
     * The neutral, cancel and dismiss callbacks do nothing, so the fallback is opened only from
     * the positive button.
     */
    @Override
    public final void onNeutralClicked(androidx.fragment.app.DialogFragment dialog, @Nullable Bundle resultData) {

    }

    @Override
    public final void onCancelled(androidx.fragment.app.DialogFragment dialog, @Nullable Bundle resultData) {

    }

    @Override
    public final void onDismissed(androidx.fragment.app.DialogFragment dialog) {

    }
}
