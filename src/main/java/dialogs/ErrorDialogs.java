package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import account2.ApiResult;

import app.resources4.StringResources;

/**
 * Error dialogs of the account screens, written from their callers (the settings password change):
 * a message with an OK button, and the message of a failed account call.
 */
public final class ErrorDialogs {

    private ErrorDialogs() {
    }

    /**
     * A titleResId of -1 shows the message without a title.
     */
    public static void showErrorDialog(Context context, int titleResId, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(StringResources.all_ok, null);
        if (titleResId != -1) {
            builder.setTitle(titleResId);
        }
        builder.show();
    }

    /**
     * The call's own error message, or the generic one when it has none.
     */
    public static void showApiErrorDialog(Context context, ApiResult<?> result) {
        String message = result.getErrorMessage();
        if (message == null || message.isEmpty()) {
            message = context.getString(StringResources.all_genericError_message);
        }
        showErrorDialog(context, StringResources.all_genericError_title, message);
    }
}
