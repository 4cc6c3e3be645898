/*
 * Opens the stored Uri with an ACTION_VIEW intent through the updater dialog fragment when a
 * dialog button is pressed. Which button was pressed is ignored. When no app can handle the Uri,
 * the exception is caught and nothing happens.
 */
package fr.m6.m6replay.fragment;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class ProgramInfoUriClickListener implements DialogInterface.OnClickListener {
    public final Uri uri;
    public final UpdaterDialogFragment fragment;

    public ProgramInfoUriClickListener(Uri uri,
                                       UpdaterDialogFragment fragment) {
        this.uri = uri;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Ignore
        }
    }
}
