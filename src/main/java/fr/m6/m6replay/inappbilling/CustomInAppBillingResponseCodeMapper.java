/*
 * Maps the custom negative purchase-flow codes -2001 through -2010 to localized error strings,
 * reading each from the given Context's resources; any other code makes the method return null.
 */
package fr.m6.m6replay.inappbilling;

import android.content.Context;

import hu.welnovik.android.rtlmost.R;

/**
 * Mapper implementation that handles custom response codes
 */
public class CustomInAppBillingResponseCodeMapper implements InAppBillingResponseCodeMapper {
    @Override
    public String getMessageFromCode(Context context, int responseCode) {
        // Stays null for codes the switch does not list, e.g. 0 or -1999, and that null is what
        // the caller receives.
        String message = null;
        switch (responseCode) {
            case -2001:
                message = context.getString(R.string.premium_loadingPackError_message);
                break;
            case -2002:
                message = context.getString(R.string.premium_queryInventoryError_message);
                break;
            case -2003:
                message = context.getString(R.string.premium_launchPurchaseError_message);
                break;
            case -2004:
                message = context.getString(R.string.premium_checkReceiptError_message);
                break;
            case -2005:
                message = context.getString(R.string.premium_checkReceiptInactiveError_message);
                break;

            case -2006:
                message = context.getString(R.string.premium_checkReceiptBackendError_message);
                break;
            case -2007:
                message = context.getString(R.string.premium_consumePurchase_message);
                break;
            case -2008:
                message = context.getString(R.string.premium_loadingMediaError_message);
                break;
            case -2009:
                message = context.getString(R.string.premium_loadingProgram_message);
                break;
            case -2010:
                // Only this message takes a format argument: the app display name is resolved
                // first and inserted into the receipt-unknown text.
                message = context.getString(R.string.premium_checkReceiptUnknown_message, context.getString(R.string.all_appDisplayName));
                break;
        }

        return message;
    }
}
