/*
 * Turns an integer billing response code into a localized message from string resources. Codes -3,
 * -1 and 6 share one generic message, and codes -2, 2 and 3 insert the store name as a format
 * argument.
 */
package app.errors;

import android.content.Context;

import hu.welnovik.android.rtlmost.R;

public final class BillingErrorMessageResolver implements ErrorMapper {
    @Override
    public final String map(Context context, int i) {
        // Any code not listed falls to default and yields null, so 0 (or 9) returns null and
        // callers must handle that.
        switch (i) {
            case -3:
            case -1:
            case 6:
                return context.getString(R.string.inAppBilling_responseGeneric_error_android);
            case -2:
                // The store name is resolved first and passed as the single format argument of the
                // outer string.
                return context.getString(R.string.inAppBilling_responseFeatureNotSupported_message_android, new Object[]{context.getString(R.string.raldaVia_storeName)});
            case 1:
                return context.getString(R.string.inAppBilling_responseUserCanceled_message_android);
            case 2:
                return context.getString(R.string.inAppBilling_responseServiceUnavailable_message_android, new Object[]{context.getString(R.string.raldaVia_storeName)});
            case 3:
                return context.getString(R.string.inAppBilling_responseBillingUnavailable_message_android, new Object[]{context.getString(R.string.raldaVia_storeName)});
            case 4:
                return context.getString(R.string.inAppBilling_responseItemUnavailable_message_android);
            case 5:
                return context.getString(R.string.inAppBilling_responseDeveloperError_message_android);
            case 7:
                return context.getString(R.string.inAppBilling_responseItemAlreadyOwned_message_android);
            case 8:
                return context.getString(R.string.inAppBilling_responseItemNotOwned_message_android);
            default:
                return null;
        }
    }
}
