/*
 * Checks a store purchase receipt for the current premium user in the background. loadInBackground
 * asks the located PremiumUserStrategy for the user id and passes it, with the store code and
 * purchase JSON, to PremiumProvider.getReceiptCheck, returning that response. The pack plays no
 * part in the check and is only held for getPack.
 */
package fr.m6.m6replay.loader;

import android.content.Context;
import android.text.TextUtils;

import app.loader.BaseAsyncTaskLoader;

import fr.m6.m6replay.feature.premium.PremiumUserLocator;
import fr.m6.m6replay.feature.premium.PremiumUserStrategy;
import fr.m6.m6replay.feature.premium.data.freemium.model.Pack;
import fr.m6.m6replay.feature.premium.data.model.ReceiptCheckResponse;
import fr.m6.m6replay.provider.PremiumProvider;

public class PremiumReceiptCheckLoader extends BaseAsyncTaskLoader<ReceiptCheckResponse> {
    private String mStoreCode;

    private String mPurchaseJson;

    private Pack mPack;

    public PremiumReceiptCheckLoader(Context context, String storeCode, String purchaseJson, Pack premiumPack) {
        super(context);

        mStoreCode = storeCode;
        mPurchaseJson = purchaseJson;
        mPack = premiumPack;
    }

    @Override
    public ReceiptCheckResponse loadInBackground() {
        String premiumUserId = null;
        PremiumUserStrategy strategy = PremiumUserLocator.INSTANCE.getStrategy();
        if (strategy != null) {
            premiumUserId = strategy.getPremiumUserId();
        }
        // TextUtils.isEmpty covers a null id, including the case where no strategy is located, as
        // well as an empty one; either way no request is made and the loader delivers null.
        if (!TextUtils.isEmpty(premiumUserId)) {
            return PremiumProvider.getReceiptCheck(premiumUserId, mStoreCode, mPurchaseJson);
        } else {
            return null;
        }
    }

    public Pack getPack() {
        return mPack;
    }
}
