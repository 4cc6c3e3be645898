/*
 * Sets out the steps that premium subscription screens use to move through the flow. They can
 * start login or registration for an offer, finish through a callback URI or a full dismissal,
 * enter a code or buy an offer for a media, and check or store purchase receipts. They can also
 * read the flow's context: the program, media, origin, pack data and whether the subscription can
 * be skipped.
 */
package fr.m6.m6replay.fragment.subscription;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.m6.m6replay.model.OfferData;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.util.Origin;

import java.util.List;

public interface PremiumSubscriptionNavigator {

    void launchLoginProcess(int requestCode, @Nullable String offerCode, @Nullable String callbackUri, @Nullable String mediaCode);
    void launchRegisterProcess(int requestCode, @Nullable String offerCode);
    void launchCallbackUriOrDismiss();

    boolean dismissAll();

    void enterCode(@NonNull String offerCode, @NonNull String mediaCode, @NonNull String callbackUri);

    void purchase(@NonNull String offerCode, @NonNull String mediaCode, @NonNull String callbackUri);

    /**
     * The payment provider id and payload are checked for the given offer and media codes.
     */
    void doCheckReceipt(@NonNull String paymentProviderId,
                        @NonNull String paymentPayload,
                        @NonNull String offerCode,
                        @NonNull String mediaCode);

    void saveAsOrphanForTest(@NonNull String offerCode,
                             @NonNull String sku,
                             @NonNull String purchaseToken);

    Program getProgram();

    Media getMedia();

    Origin getOrigin();

    List<OfferData> getPackDataItems();

    boolean canSkipSubscription();
}
