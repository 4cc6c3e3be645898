/*
 * Parses a pack JSON object into a Pack plus its optional Subscription, handing product and store
 * arrays to ProductsParser and StoresParser. One DateFormat is made per top-level call and passed
 * down, so pack dates use the server-time pattern while subscription dates try ISO 8601 first and
 * fall back to that same format. Products and stores are gathered while the object is read and
 * attached to the Pack only after the object closes.
 */
package fr.m6.m6replay.parser.inapp;

import androidx.core.util.Pair;

import fr.m6.m6replay.feature.premium.data.freemium.model.Pack;
import fr.m6.m6replay.feature.premium.data.freemium.model.Product;
import fr.m6.m6replay.feature.premium.data.freemium.model.Store;
import fr.m6.m6replay.feature.premium.data.freemium.model.Subscription;
import fr.m6.m6replay.parser.AbstractJsonPullParser;
import com.squareup.moshi.adapters.Iso8601Utils;
import fr.m6.m6replay.parser.ParsingHelper;
import fr.m6.m6replay.parser.SimpleJsonReader;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PackParser extends AbstractJsonPullParser<Pack> {
    public static Pack parsePack(SimpleJsonReader reader) throws Exception {
        Pair<Pack, Subscription> pair = parsePackAndSubscription(reader);
        // The subscription is dropped here; null comes back when the value is not an object.
        return pair != null ? pair.first : null;
    }

    public static Pair<Pack, Subscription> parsePackAndSubscription(SimpleJsonReader reader) throws Exception {
        return parsePackAndSubscription(reader, ParsingHelper.createDefaultDateFormatWithoutTimeZone());
    }

    public static Pair<Pack, Subscription> parsePackAndSubscription(SimpleJsonReader reader, DateFormat defaultDateFormat) throws Exception {
        Pack pack = null;
        Subscription subscription = null;
        if (reader.optBeginObject()) {
            // Both product keys append to this one list, so a pack carrying "freemium_products"
            // and "freemium_products_feature" gets both arrays in document order.
            List<Product> products = new ArrayList<>();
            // Starts empty rather than null so addStores always gets a list when "freemium_stores"
            // is absent; a repeated key replaces the earlier list.
            List<Store> stores = Collections.emptyList();
            pack = new Pack();
            while (reader.hasNext()) {
                String key = reader.nextName();
                switch (key) {
                    case "id":
                        // A missing or non-int id becomes 0.
                        pack.setId(reader.nextIntOrDefault(0));
                        break;
                    case "title":
                        pack.setTitle(reader.optString());
                        break;
                    case "code":
                        pack.setCode(reader.optString());
                        break;
                    case "description":
                        pack.setDescription(reader.optString());
                        break;
                    case "date_start":
                        // Pack dates use only the given format and become 0 when empty or
                        // unparseable.
                        pack.setStartDate(ParsingHelper.parseDate(reader, defaultDateFormat));
                        break;
                    case "date_end":
                        pack.setEndDate(ParsingHelper.parseDate(reader, defaultDateFormat));
                        break;
                    case "type":
                        pack.setType(Pack.Type.fromCode(reader.optString()));
                        break;
                    case "freemium_products":
                    case "freemium_products_feature":
                        products.addAll(ProductsParser.parseProducts(reader));
                        break;
                    case "freemium_stores":
                        stores = StoresParser.parseStores(reader);
                        break;
                    case "subscription":
                        subscription = parseSubscription(reader, defaultDateFormat);
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();

            // Attached once, after endObject, so products from every product key are added
            // together.
            pack.addProducts(products);
            pack.addStores(stores);
            // The subscription in the pair is null when the object had no "subscription" object.
            return Pair.create(pack, subscription);
        }
        // Reached only when the value is not an object.
        return null;
    }

    public static Subscription parseSubscription(SimpleJsonReader reader) throws Exception {
        return parseSubscription(reader, ParsingHelper.createDefaultDateFormatWithoutTimeZone());
    }

    public static Subscription parseSubscription(SimpleJsonReader reader, DateFormat defaultDateFormat) throws Exception {
        Subscription subscription = null;
        if (reader.optBeginObject()) {
            subscription = new Subscription();
            while (reader.hasNext()) {
                String fieldName = reader.nextName();
                switch (fieldName) {
                    case "store_code":
                        subscription.storeCode = reader.optString();
                        break;
                    case "order_id":
                        subscription.orderId = reader.optString();
                        break;
                    case "active":
                        // Defaults to true when "active" is neither a boolean nor a number.
                        subscription.active = ParsingHelper.parseAsBoolean(reader, true);
                        break;
                    case "expires_at":
                        subscription.expiresAt = parseSubscriptionDate(reader, defaultDateFormat);
                        break;
                    case "last_validation_at":
                        subscription.lastValidationAt = parseSubscriptionDate(reader, defaultDateFormat);
                        break;
                    case "purchase_at":
                        subscription.purchaseAt = parseSubscriptionDate(reader, defaultDateFormat);
                        break;
                    case "last_purchase_at":
                    // Both spellings fill the same field; if both appear, the later one wins.
                    case "last_purshase_at":
                        subscription.lastPurchaseAt = parseSubscriptionDate(reader, defaultDateFormat);
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
        }
        return subscription;
    }

    /**
     * Tries ISO 8601 first, then the given format; null gives 0 at once. Any exception from
     * Iso8601Utils, including for an empty string, falls back to ParsingHelper.parseDate, which
     * gives 0 for empty or unparseable text, so a value neither form accepts ends as 0.
     */
    public static long parseSubscriptionDate(SimpleJsonReader reader, DateFormat defaultDateFormat) throws Exception {
        String dateAsString = reader.optString();
        if (dateAsString == null) {
            return 0;
        }
        try {
            Date date = Iso8601Utils.parse(dateAsString);
            return date.getTime();
        } catch (Exception e) {
            return ParsingHelper.parseDate(dateAsString, defaultDateFormat);
        }
    }
}
