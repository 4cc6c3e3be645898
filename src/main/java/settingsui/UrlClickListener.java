/*
 * Opens the stored URL through ExternalLinkOpener when the view is clicked, using the fragment's
 * current context.
 */
package settingsui;

import android.net.Uri;
import android.view.View;

import app.links.ExternalLinkOpener;

import fr.m6.m6replay.fragment.settings.SettingsAccountFragment;

public final class UrlClickListener implements View.OnClickListener {
    public final SettingsAccountFragment fragment;
    public final String url;

    public UrlClickListener(SettingsAccountFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // The string is parsed into a Uri at click time, not at construction.
        ExternalLinkOpener.openUri(fragment.getContext(), Uri.parse(url));
    }
}
