/*
 * Reads a premium status JSON object into a SubscriptionState: the subscription map keyed by
 * product id, the valid flag and the subscribed pack. Nested subscription and pack values are read
 * by PackParser on the same reader, which has to leave it just past that value for the key loop to
 * go on. errorCode and errorMessage are read only to advance the reader, and their values are
 * dropped.
 */
package app.parser;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import fr.m6.m6replay.feature.premium.data.freemium.model.Subscription;
import fr.m6.m6replay.parser.JsonModelParsers;
import fr.m6.m6replay.parser.SimpleJsonReader;
import freemium.PackParser;
import subscription.SubscriptionState;

import java.util.HashMap;
import java.util.Map;

/**
 * Always returns a SubscriptionState. If the optBeginObject check fails, the state stays as
 * constructed.
 */
public final class PremiumStatusParser extends ObjectParser {
    @WorkerThread
    @Override
    public Object parse(@NonNull SimpleJsonReader reader, ResponseHeaders headers) throws Exception {
        SubscriptionState subscriptionState = new SubscriptionState();
        if (reader.optBeginObject()) {
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "products":
                        // Each "products" value replaces the whole map. If the optBeginArray
                        // check fails, an empty map is stored.
                        Map<String, Subscription> subscriptions = new HashMap<>();
                        if (reader.optBeginArray()) {
                            // the status is kept from one product to the next
                            String reference = null;
                            while (reader.hasNext()) {
                                if (reader.optBeginObject()) {
                                    String productId = null;
                                    Subscription subscription = null;
                                    while (reader.hasNext()) {
                                        switch (reader.nextName()) {
                                            case "status":
                                                // Because reference is declared outside the product
                                                // loop, a product without a status gets the status
                                                // of the last product that had one; for example,
                                                // statuses "active" and then none give both products
                                                // "active".
                                                reference = reader.optString();
                                                break;
                                            case "product_id":
                                                productId = reader.optString();
                                                break;
                                            case "subscription":
                                                // A new date format is created for each subscription
                                                // value read.
                                                subscription = PackParser.parseSubscription(reader, JsonModelParsers.createDateFormat());
                                                break;
                                            default:
                                                reader.skipValue();
                                                break;
                                        }
                                    }
                                    reader.endObject();
                                    // A product is kept only with a non-empty product_id and a
                                    // parsed subscription, and a repeated product_id replaces the
                                    // earlier entry. The reference is set here, after the whole
                                    // object is read, so a status key placed after subscription
                                    // still applies.
                                    if (!TextUtils.isEmpty(productId) && subscription != null) {
                                        subscription.reference = reference;
                                        subscriptions.put(productId, subscription);
                                    }
                                }
                            }
                            reader.endArray();
                        }
                        subscriptionState.subscriptions = subscriptions;
                        break;
                    case "valid":
                        // valid keeps the value set by the SubscriptionState constructor unless
                        // this key appears.
                        subscriptionState.valid = reader.nextBooleanOrDefault(false);
                        break;
                    case "subscribed_pack":
                        subscriptionState.subscribedPack = PackParser.parsePack(reader);
                        break;
                    case "errorCode":
                        // Both error keys are consumed so the reader advances, but neither value
                        // reaches the returned state.
                        reader.nextIntOrDefault(0);
                        break;
                    case "errorMessage":
                        reader.optString();
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
        }
        // The state is returned even when no object was read, so this method never returns null.
        return subscriptionState;
    }
}
