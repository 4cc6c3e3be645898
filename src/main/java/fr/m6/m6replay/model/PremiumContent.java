/*
 * Parcelable contract for content gated by products or offers: whether it is purchased, whether it
 * needs either, and which ones apply.
 */
package fr.m6.m6replay.model;

import android.os.Parcelable;

import com.obnomex.feature.premium.domain.offer.model.Offer;
import fr.m6.m6replay.feature.premium.data.freemium.model.Product;

import java.util.List;

public interface PremiumContent extends Parcelable
{
    boolean isPremium();

    boolean isSubscriptionRequired();

    List<Product> getProducts();

    boolean isOfferRequired();

    List<Offer> getOffers();
}
