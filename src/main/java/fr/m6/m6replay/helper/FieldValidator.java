/*
 * Validates text fields and shows or hides an error TextView. Each validator sets the error text
 * and returns false on failure. On success it clears the error only when asked to, and setError
 * hides the view whenever the text is null or empty.
 */
package fr.m6.m6replay.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import hu.welnovik.android.rtlmost.R;

public class FieldValidator {

    public static boolean validateNonEmpty(String value, TextView errorView, String errorText, boolean showSuccess) {
        boolean isValid = false;
        // Null and empty strings both fail, because TextUtils.isEmpty treats them alike.
        if (TextUtils.isEmpty(value)) {
            setError(errorView, errorText);
        } else {
            isValid = true;
            if (showSuccess) {
                setError(errorView, null);
            }
        }
        return isValid;
    }

    public static boolean validateMaxLength(String value, int maxLength, TextView errorView, String errorText, boolean showSuccess) {
        boolean isValid = false;
        // value must be non-null, and a length equal to maxLength still passes.
        if (value.length() > maxLength) {
            setError(errorView, errorText);
        } else {
            isValid = true;
            if (showSuccess) {
                setError(errorView, null);
            }
        }
        return isValid;
    }

    public static boolean validateEmail(Context context, String value, TextView errorView) {
        String errorText = context.getString(R.string.account_emailEmpty_error);
        // Passing false here and then clearing the error below has the same effect as showSuccess
        // true. Only emptiness is checked; validatePassword repeats this pattern.
        boolean isValid = validateNonEmpty(value, errorView, errorText, false);

        if (!isValid) {
            return false;
        }

        setError(errorView, null);
        return true;
    }

    public static boolean validatePassword(Context context, String value, TextView errorView) {
        String errorText = context.getString(R.string.account_passwordEmpty_error);
        boolean isValid = validateNonEmpty(value, errorView, errorText, false);
        if (!isValid) {
            return false;
        }

        setError(errorView, null);
        return true;
    }

    public static void setError(TextView errorView, String error) {
        errorView.setText(error);
        errorView.setVisibility(TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE);
    }
}
