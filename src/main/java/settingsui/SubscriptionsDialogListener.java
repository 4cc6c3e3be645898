/*
 * Dialog button listener that only dismisses the dialog; which button was pressed makes no
 * difference.
 */
package settingsui;

import android.content.DialogInterface;

import fr.m6.m6replay.fragment.settings.SettingsSubscriptionsFragment;

import java.util.Objects;

public final class SubscriptionsDialogListener implements DialogInterface.OnClickListener {
    public final SettingsSubscriptionsFragment fragment;

    public SubscriptionsDialogListener(SettingsSubscriptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

	Objects.requireNonNull(fragment);
    }
}
