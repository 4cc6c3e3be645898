/*
 * Turns a billing response code into a localized message for the user. The store name resource is
 * inserted into the service, billing and feature messages.
 */
package fr.m6.m6replay.inappbilling;

import android.content.Context;

import hu.welnovik.android.rtlmost.R;

public class StoreInAppBillingResponseCodeMapper implements InAppBillingResponseCodeMapper {
    @Override
    public String getMessageFromCode(Context context, int responseCode) {
        String message = null;
        // Codes -3, -1 and 6 share one generic message. Code 0 and any code not listed, such as 9,
        // fall to default and return null, so callers must handle null.
        switch (responseCode) {
            case 1:
                message = context.getString(R.string.inAppBilling_responseUserCanceled_message_android);
                break;
            case 2:
                // The store name is passed as a format argument, so the resource string needs a
                // placeholder for it to appear.
                message = context.getString(R.string.inAppBilling_responseServiceUnavailable_message_android, context.getString(R.string.inAppBilling_storeName));
                break;
            case 3:
                message = context.getString(R.string.inAppBilling_responseBillingUnavailable_message_android, context.getString(R.string.inAppBilling_storeName));
                break;
            case 4:
                message = context.getString(R.string.inAppBilling_responseItemUnavailable_message_android);
                break;
            case 5:
                message = context.getString(R.string.inAppBilling_responseDeveloperError_message_android);
                break;
            case 7:
                message = context.getString(R.string.inAppBilling_responseItemAlreadyOwned_message_android);
                break;
            case 8:
                message = context.getString(R.string.inAppBilling_responseItemNotOwned_message_android);
                break;
            case -2:
                message = context.getString(R.string.inAppBilling_responseFeatureNotSupported_message_android, context.getString(R.string.inAppBilling_storeName));
                break;
            case -3:
            case -1:
            case 6:
                message = context.getString(R.string.inAppBilling_responseGeneric_error_android);
                break;
            default:
                message = null;
        }
        return message;
    }
}
