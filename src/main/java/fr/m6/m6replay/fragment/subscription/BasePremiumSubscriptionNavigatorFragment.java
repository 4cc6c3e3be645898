/*
 * Gives the subscription-flow fragments a navigator that forwards every call to their parent
 * fragment, which has to implement PremiumSubscriptionNavigator or the cast throws
 * ClassCastException. When there is no parent, each call falls back instead: boolean queries
 * return false, the pack list, program and media return null, getOrigin returns Origin.DEEPLINK,
 * and actions do nothing. getOfferData looks a pack up by offer code in the parent's list.
 * getOffer and the one-argument purchase are built on that lookup, so subclasses share the
 * parent's packs and flow state rather than keeping their own.
 */
package fr.m6.m6replay.fragment.subscription;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obnomex.feature.premium.domain.offer.model.Offer;

import fr.m6.m6replay.fragment.AnimatedFragment;
import fr.m6.m6replay.model.OfferData;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.util.Origin;

import java.util.List;

public abstract class BasePremiumSubscriptionNavigatorFragment extends AnimatedFragment implements PremiumSubscriptionNavigator {

    @Override
    public boolean dismissAll() {
        // With no parent the && short-circuits to false, so the caller learns that nothing was
        // dismissed.
        return (PremiumSubscriptionNavigator) getParentFragment() != null
                && ((PremiumSubscriptionNavigator) getParentFragment()).dismissAll();
    }

    @Override
    public boolean canSkipSubscription() {
        // False without a parent, so a fragment standing alone never offers a skip.
        return (PremiumSubscriptionNavigator) getParentFragment() != null
                && ((PremiumSubscriptionNavigator) getParentFragment()).canSkipSubscription();
    }

    @Override
    public void launchLoginProcess(int requestCode, @Nullable String email, @Nullable String password, @Nullable String offerCode) {
        // With no parent the login request is dropped silently, with no error reaching the caller.
        if ((PremiumSubscriptionNavigator) getParentFragment() != null) {
            ((PremiumSubscriptionNavigator) getParentFragment()).launchLoginProcess(requestCode, email, password, offerCode);
        }
    }

    @Override
    public void launchRegisterProcess(int requestCode, @Nullable String offerCode) {
        if ((PremiumSubscriptionNavigator) getParentFragment() != null) {
            ((PremiumSubscriptionNavigator) getParentFragment()).launchRegisterProcess(requestCode, offerCode);
        }
    }

    @Override
    public void saveAsOrphanForTest(String receiptAndroid, String productId, String offerCode) {
        if ((PremiumSubscriptionNavigator) getParentFragment() != null) {
            ((PremiumSubscriptionNavigator)getParentFragment()).saveAsOrphanForTest(receiptAndroid, productId, offerCode);
        }
    }

    @Override
    public List<OfferData> getPackDataItems() {
        // Null, not an empty list, when there is no parent; getOfferData checks for that.
        return (PremiumSubscriptionNavigator) getParentFragment() != null
                ? ((PremiumSubscriptionNavigator) getParentFragment()).getPackDataItems() : null;
    }
    
    /**
     * The pack among getPackDataItems() whose offer has this code; null when there is none.
     */
    @Nullable
    public OfferData getOfferData(@Nullable String offerCode) {
        // Linear scan that returns the first pack whose offer code equals offerCode, so with
        // duplicate codes the earlier pack wins. A null list or a null code returns null at once,
        // and each item's getOffer() must be non-null. Example: codes [A, B, B] with offerCode B
        // returns the second item.
        List<OfferData> items = getPackDataItems();
        if (items != null && offerCode != null) {
            for (OfferData item : items) {
                if (offerCode.equals(item.getOffer().getCode())) {
                    return item;
                }
            }
        }
        return null;
    }

    @Nullable
    public Offer getOffer(@Nullable String offerCode) {
        // Null whenever getOfferData finds no pack, for example for an unknown code or when there
        // is no parent.
        OfferData offerData = getOfferData(offerCode);
        return offerData != null ? offerData.getOffer() : null;
    }

    /**
     * Purchases the pack of this offer code through the parent, with its variant and payment
     * provider; a pack that can't be purchased is left alone.
     */
    public void purchase(@Nullable String offerCode) {
        OfferData offerData = getOfferData(offerCode);
        // Packs with no purchasable part are skipped silently. Otherwise the offer code, the
        // variant id and the payment provider code go, in that order, as the three arguments of
        // purchase(productId, offerCode, billType) below. getVariant() and getPsp() must be
        // non-null.
        if (offerData != null && offerData.getPurchasable() != null) {
            purchase(offerCode, offerData.getPurchasable().getVariant().getId(), offerData.getPurchasable().getPsp().getCode());
        }
    }

    @Override
    public void purchase(String productId, String offerCode, String billType) {
        if ((PremiumSubscriptionNavigator) getParentFragment() != null) {
            ((PremiumSubscriptionNavigator) getParentFragment()).purchase(productId, offerCode, billType);
        }
    }
    
    @Override
    public void doCheckReceipt(String receipt, String bundleId, String productId, String offerCode) {
        if ((PremiumSubscriptionNavigator) getParentFragment() != null) {
            ((PremiumSubscriptionNavigator) getParentFragment()).doCheckReceipt(receipt, bundleId, productId, offerCode);
        }
    }
    
    @Override
    public void enterCode(String productId, String videoId, String programId) {
        if ((PremiumSubscriptionNavigator) getParentFragment() != null) {
            ((PremiumSubscriptionNavigator) getParentFragment()).enterCode(productId, videoId, programId);
        }
    }

    @Override
    public void launchCallbackUriOrDismiss() {
        if ((PremiumSubscriptionNavigator) getParentFragment() != null) {
            ((PremiumSubscriptionNavigator) getParentFragment()).launchCallbackUriOrDismiss();
        }
    }

    @Nullable
    @Override
    public Program getProgram() {
        return (PremiumSubscriptionNavigator) getParentFragment() != null
                ? ((PremiumSubscriptionNavigator) getParentFragment()).getProgram() : null;
    }

    @Nullable
    @Override
    public Media getMedia() {
        return (PremiumSubscriptionNavigator) getParentFragment() != null
                ? ((PremiumSubscriptionNavigator) getParentFragment()).getMedia() : null;
    }

    @Nullable
    @Override
    public Origin getOrigin() {
        // Unlike the other getters, this falls back to Origin.DEEPLINK rather than null, so
        // without a parent the result is never null.
        return (PremiumSubscriptionNavigator) getParentFragment() != null
                ? ((PremiumSubscriptionNavigator) getParentFragment()).getOrigin() : Origin.DEEPLINK;
    }
}
