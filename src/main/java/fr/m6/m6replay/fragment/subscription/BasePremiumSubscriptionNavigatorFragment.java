package fr.m6.m6replay.fragment.subscription;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import fr.m6.m6replay.fragment.AnimatedFragment;
import fr.m6.m6replay.model.OfferData;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.util.Origin;

import java.util.List;

/**
 * Forwards every navigator call to the parent fragment. The parent must implement
 * PremiumSubscriptionNavigator or each cast throws ClassCastException. With no parent, void calls
 * do nothing and queries return a fallback.
 */
public abstract class BasePremiumSubscriptionNavigatorFragment extends AnimatedFragment implements PremiumSubscriptionNavigator {

    /**
     * False without a parent, so callers can't assume the flow was closed.
     */
    @Override
    public boolean dismissAll() {
        return (PremiumSubscriptionNavigator) mParentFragment != null
                && ((PremiumSubscriptionNavigator) mParentFragment).dismissAll();
    }

    /**
     * Without a parent, skipping is never offered.
     */
    @Override
    public boolean canSkipSubscription() {
        return (PremiumSubscriptionNavigator) mParentFragment != null
                && ((PremiumSubscriptionNavigator) mParentFragment).canSkipSubscription();
    }

    @Override
    public void launchLoginProcess(int requestCode, @Nullable String email, @Nullable String password, @Nullable String offerCode) {
        if ((PremiumSubscriptionNavigator) mParentFragment != null) {
            ((PremiumSubscriptionNavigator) mParentFragment).launchLoginProcess(requestCode, email, password, offerCode);
        }
    }

    @Override
    public void launchRegisterProcess(int requestCode, @Nullable String offerCode) {
        if ((PremiumSubscriptionNavigator) mParentFragment != null) {
            ((PremiumSubscriptionNavigator) mParentFragment).launchRegisterProcess(requestCode, offerCode);
        }
    }

    @Override
    public void saveAsOrphanForTest(String receiptAndroid, String productId, String offerCode) {
        if ((PremiumSubscriptionNavigator) mParentFragment != null) {
            ((PremiumSubscriptionNavigator)mParentFragment).saveAsOrphanForTest(receiptAndroid, productId, offerCode);
        }
    }

    /**
     * Returns null, not an empty list, when there is no parent, so callers must null-check.
     */
    @Override
    public List<OfferData> getPackDataItems() {
        return (PremiumSubscriptionNavigator) mParentFragment != null
                ? ((PremiumSubscriptionNavigator) mParentFragment).getPackDataItems() : null;
    }
    
    @Override
    public void purchase(String productId, String offerCode, String billType) {
        if ((PremiumSubscriptionNavigator) mParentFragment != null) {
            ((PremiumSubscriptionNavigator) mParentFragment).purchase(productId, offerCode, billType);
        }
    }
    
    @Override
    public void doCheckReceipt(String receipt, String bundleId, String productId, String offerCode) {
        if ((PremiumSubscriptionNavigator) mParentFragment != null) {
            ((PremiumSubscriptionNavigator) mParentFragment).doCheckReceipt(receipt, bundleId, productId, offerCode);
        }
    }
    
    @Override
    public void enterCode(String productId, String videoId, String programId) {
        if ((PremiumSubscriptionNavigator) mParentFragment != null) {
            ((PremiumSubscriptionNavigator) mParentFragment).enterCode(productId, videoId, programId);
        }
    }

    @Override
    public void launchCallbackUriOrDismiss() {
        if ((PremiumSubscriptionNavigator) mParentFragment != null) {
            ((PremiumSubscriptionNavigator) mParentFragment).launchCallbackUriOrDismiss();
        }
    }

    /**
     * Null without a parent; also used as the program passed to analytics reports.
     */
    @Nullable
    @Override
    public Program getProgram() {
        return (PremiumSubscriptionNavigator) mParentFragment != null
                ? ((PremiumSubscriptionNavigator) mParentFragment).getProgram() : null;
    }

    @Nullable
    @Override
    public Media getMedia() {
        return (PremiumSubscriptionNavigator) mParentFragment != null
                ? ((PremiumSubscriptionNavigator) mParentFragment).getMedia() : null;
    }

    @Nullable
    @Override
    public Origin getOrigin() {
        return (PremiumSubscriptionNavigator) mParentFragment != null
                ? ((PremiumSubscriptionNavigator) mParentFragment).getOrigin() : Origin.DEEPLINK;
    }
}
