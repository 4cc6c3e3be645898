/*
 * Holds the products and offers attached to a piece of content and answers access questions from
 * them, consulting app-wide services through PremiumDependencies.INSTANCE. hasPurchasedProduct
 * hands every product code to a use case, and isPurchasable builds on that answer. getSsoOperator
 * matches partner subscriptions against the same codes to find an operator. The two lists are
 * mutable fields filled in place by the setters or by the Parcel constructor, and the getters
 * expose read-only views of them. Products are written to and read from a Parcel before offers.
 */
package fr.m6.m6replay.helper;

import android.os.Parcel;
import android.os.Parcelable;

import com.obnomex.feature.premium.domain.offer.model.Offer;
import fr.m6.m6replay.feature.premium.data.freemium.model.Product;
import fr.m6.m6replay.feature.premium.domain.subscription.model.Subscription;
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.HasAtLeastOnePurchasedProductCodeUseCase;
import fr.m6.m6replay.feature.sso.data.model.Operator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.premium.subscription3.PremiumDependencies;

import operators.OperatorRepository;

public class PremiumContentHelper implements Parcelable {

    /**
     * Created empty so the setters and the Parcel constructor fill them in place rather than
     * replacing them.
     */
    public ArrayList<Product> products = new ArrayList<>();
    public ArrayList<Offer> offers = new ArrayList<>();

    public PremiumContentHelper() {
    }

    /**
     * Returns a read-only view, not a copy, so later setProducts calls show through it.
     */
    public final List<Product> getProducts() {
        return Collections.unmodifiableList(products);
    }

    public final List<Offer> getOffers() {
        return Collections.unmodifiableList(offers);
    }

    public final boolean hasProducts() {
        return products.size() > 0;
    }

    /**
     * Codes are gathered in list order, null codes included, and the decision is left entirely to
     * the use case.
     */
    public final boolean hasPurchasedProduct() {
        List<String> productCodes = new ArrayList<>(products.size());
        for (Product product : products) {
            productCodes.add(product.code);
        }
        HasAtLeastOnePurchasedProductCodeUseCase hasAtLeastOnePurchasedProductCodeUseCase =
                PremiumDependencies.INSTANCE.getHasAtLeastOnePurchasedProductCodeUseCase();
        return hasAtLeastOnePurchasedProductCodeUseCase.hasAnyPurchasedProductCode(productCodes);
    }

    /**
     * True when the content carries no product at all, or when at least one of its product codes
     * counts as purchased; false only when there are products and none is purchased.
     */
    public final boolean isPurchasable() {
        return !hasProducts() || hasPurchasedProduct();
    }

    /**
     * Returns null when no partner (SSO) subscription covers one of this content's products.
     * Otherwise the partner code of the first one is looked up as an operator code.
     */
    public final Operator getSsoOperator() {
        // Keeps partner subscriptions whose offer lists a product with a code equal to one of this
        // content's non-null codes; for example, content codes [A, null] match a partner offer
        // with [B, A] on A, while a null content code never matches.
        List<Subscription> matchingSubscriptions = PremiumDependencies.INSTANCE.getSubscriptionWithStoreInfoRepository()
                .filterSubscriptions(subscription -> {
                    if (!(subscription.getSubscriptionMethod() instanceof Subscription.SubscriptionMethod.Partner)) {
                        return false;
                    }
                    for (Product offerProduct : subscription.getOffer().getProducts()) {
                        for (Product product : products) {
                            if (product.code != null && product.code.equals(offerProduct.code)) {
                                return true;
                            }
                        }
                    }
                    return false;
                });
        // Operator of the partner of the first matching subscription
        Subscription.SubscriptionMethod.Partner partner = !matchingSubscriptions.isEmpty()
                ? (Subscription.SubscriptionMethod.Partner) matchingSubscriptions.get(0).getSubscriptionMethod()
                : null;
        OperatorRepository operatorRepository = PremiumDependencies.INSTANCE.getSsoOperatorRepository();
        // With no match the result is null; the repository is fetched but not queried.
        return partner != null ? operatorRepository.getOperatorByCode(partner.getPartnerCode()) : null;
    }

    public final void setProducts(List<Product> products) {
        // Clears and then copies, so the list keeps its identity for views returned earlier; a
        // null argument leaves it empty.
        this.products.clear();

        if (products != null) {
            this.products.addAll(products);
        }
    }

    public final void setOffers(List<Offer> offers) {
        this.offers.clear();

        if (offers != null) {
            this.offers.addAll(offers);
        }
    }

    //region Parcelable

    public PremiumContentHelper(Parcel in) {
        // Reads into the already created lists in the same order writeToParcel wrote them.
        in.readTypedList(products, Product.CREATOR);
        in.readTypedList(offers, Offer.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(products);
        dest.writeTypedList(offers);
    }

    public static final Parcelable.Creator<PremiumContentHelper> CREATOR = new Parcelable.Creator<PremiumContentHelper>() {
        @Override
        public PremiumContentHelper createFromParcel(Parcel in) {
            return new PremiumContentHelper(in);
        }

        @Override
        public PremiumContentHelper[] newArray(int size) {
            return new PremiumContentHelper[size];
        }
    };

    //endregion
}
