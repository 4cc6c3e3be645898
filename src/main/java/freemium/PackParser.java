/*
 * Turns one pack JSON object read from a SimpleJsonReader into a Pack and, when present, its
 * Subscription. parsePackWithSubscription does the work: it reads the scalar keys itself, hands
 * the product and store arrays to ProductListParser and StoreListParser, and passes the
 * subscription object to parseSubscription, which turns its timestamps into milliseconds with
 * parseDate. parse and parsePack call it and keep only the pack, dropping the subscription. One
 * DateFormat is obtained per pack and shared by the pack dates and its subscription.
 */
package freemium;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.m6.m6replay.feature.premium.data.freemium.model.Pack;
import fr.m6.m6replay.feature.premium.data.freemium.model.Product;
import fr.m6.m6replay.feature.premium.data.freemium.model.Store;
import fr.m6.m6replay.feature.premium.data.freemium.model.Subscription;
import fr.m6.m6replay.parser.JsonModelParsers;
import fr.m6.m6replay.parser.SimpleJsonReader;

import app.parser.ResponseHeaders;
import app.parser.DateParser;
import app.parser.ObjectParser;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import androidx.core.util.Pair;

/**
 * A parser used to parse a pack.
 *
 */
public final class PackParser extends ObjectParser<Pack> {

    @Override
    @Nullable
    public Pack parse(@NonNull SimpleJsonReader reader,
                      @NonNull ResponseHeaders continuation2) throws Exception {
        return parsePack(reader);
    }

    @Nullable
    public static Pack parsePack(@NonNull SimpleJsonReader reader) throws Exception {
        // A null pair, which comes from a value that optBeginObject() rejects, becomes a null
        // pack.
        Pair<Pack, Subscription> packWithSubscription = parsePackWithSubscription(reader);
        Pack pack = null;
        if (packWithSubscription != null) {
            pack = packWithSubscription.first;
        }
        return pack;
    }

    @Nullable
    public static Pair<Pack, Subscription> parsePackWithSubscription(@NonNull SimpleJsonReader reader) throws Exception {
        // Obtained once per call and passed both to the pack's own date keys and to
        // parseSubscription, so every date in this object is read with the same format.
        DateFormat dateFormat = JsonModelParsers.createDateFormat();
        Pair<Pack, Subscription> packWithSubscription = null;
        // When optBeginObject() is false nothing is built and null is returned.
        if (reader.optBeginObject()) {
            // Products are gathered here and copied into the pack only after the object is closed.
            // Both product keys append, so an object carrying both yields their concatenation in
            // key order.
            List<Product> products = new ArrayList<>();
            // Defaults to an empty list so the store loop below does nothing when freemium_stores
            // is absent. A repeated freemium_stores key replaces the earlier list instead of
            // merging with it.
            List<Store> stores = Collections.emptyList();
            Subscription subscription = null;
            Pack pack = new Pack();
            while (reader.hasNext()) {
                String key = reader.nextName();
                switch (key) {
                    case "id":
                        // 0 is the fallback handed to nextIntOrDefault.
                        pack.packId = reader.nextIntOrDefault(0);
                        break;
                    case "title":
                        pack.label = reader.optString();
                        break;
                    case "code":
                        pack.code = reader.optString();
                        break;
                    case "description":
                        pack.description = reader.optString();
                        break;
                    case "freemium_products_feature":
                    case "freemium_products":
                        products.addAll(ProductListParser.parseProducts(reader));
                        break;
                    case "date_start":
                        pack.validFrom = JsonModelParsers.readDate(reader, dateFormat);
                        break;
                    case "date_end":
                        pack.validUntil = JsonModelParsers.readDate(reader, dateFormat);
                        break;
                    case "type":
                        pack.type = Pack.Type.fromCode(reader.optString());
                        break;
                    case "subscription":
                        subscription = parseSubscription(reader, dateFormat);
                        break;
                    case "freemium_stores":
                        stores = StoreListParser.parseStores(reader);
                        break;
                    default:
                        // Each unknown key has its value skipped, so the next nextName() call
                        // lands on a key.
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();

            pack.products.addAll(products);
            for (Store store : stores) {
                // Each store is put under its code, so with map semantics a later store with the
                // same code overwrites the earlier one.
                pack.stores.put(store.code, store);
            }

            // The subscription half stays null when the object has no subscription key or when
            // that key parsed to null.
            packWithSubscription = new Pair<>(pack, subscription);
        }

        return packWithSubscription;
    }

    /**
     * Returns null when optBeginObject() is false. Keys not listed are skipped, so extra server
     * fields do not stop the parse.
     */
    @Nullable
    public static Subscription parseSubscription(@NonNull SimpleJsonReader reader,
                                                 @NonNull DateFormat dateFormat) throws Exception {
        Subscription subscription = null;
        if (reader.optBeginObject()) {
            subscription = new Subscription();
            while (reader.hasNext()) {
                String key = reader.nextName();
                switch (key) {
                    case "store_code":
                        subscription.storeCode = reader.optString();
                        break;
                    case "order_id":
                        subscription.orderId = reader.optString();
                        break;
                    case "active":
                        // true is the default handed to readFlag, unlike the active flag in
                        // OperatorParser, which starts false.
                        subscription.active = JsonModelParsers.readFlag(reader, true);
                        break;
                    case "expires_at":
                        subscription.expiresAt = parseDate(reader, dateFormat);
                        break;
                    case "purchase_at":
                        subscription.purchaseAt = parseDate(reader, dateFormat);
                        break;
                    case "last_validation_at":
                        subscription.lastValidationAt = parseDate(reader, dateFormat);
                        break;
                    case "last_purchase_at":
                    case "last_purshase_at": // yep, it happens that really
                        // Either spelling sets lastPurchaseAt; if both appear, whichever comes
                        // last in the object wins.
                        subscription.lastPurchaseAt = parseDate(reader, dateFormat);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
        }
        return subscription;
    }

    /**
     * Returns epoch milliseconds, trying DateParser first and then the given format. 0 means the
     * text was null or matched neither; for example "soon" fails both and yields 0.
     */
    public static long parseDate(@NonNull SimpleJsonReader reader,
                                 @NonNull DateFormat dateFormat) throws Exception {
        long time = 0;
        String dateText = reader.optString();
        if (dateText != null) {
            try {
                time = DateParser.parse(dateText).getTime();
            } catch (Exception ignore) {
                // Fall back to the given date format
                if (!dateText.isEmpty()) {
                    // Only ParseException is caught here, and the empty-string check above skips
                    // this attempt outright, leaving 0.
                    try {
                        Date date = dateFormat.parse(dateText);
                        time = date.getTime();
                    } catch (ParseException ignore2) {
                        // nothing to do
                    }
                }
            }
        }
        return time;
    }
}
