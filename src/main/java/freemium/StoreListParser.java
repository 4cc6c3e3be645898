/*
 * Reads a JSON array of store objects into a list of Store, keeping one entry per element. parse
 * only forwards to parseStores, which PackParser also calls for a pack's freemium_stores key.
 * Unknown keys in each store are skipped.
 */
package freemium;

import androidx.annotation.NonNull;

import fr.m6.m6replay.feature.premium.data.freemium.model.Store;
import fr.m6.m6replay.parser.SimpleJsonReader;

import app.parser.ResponseHeaders;
import app.parser.ObjectParser;

import java.util.ArrayList;
import java.util.List;

/**
 * A parser used to parse a list of store.
 *
 */
public final class StoreListParser extends ObjectParser<List<Store>> {

    @Override
    @NonNull
    public List<Store> parse(@NonNull SimpleJsonReader reader,
                             @NonNull ResponseHeaders continuation2) throws Exception {
        return parseStores(reader);
    }

    /**
     * Every array element is added. An element for which optBeginObject() is false appears as null,
     * so the list length always matches the array.
     */
    @NonNull
    public static List<Store> parseStores(@NonNull SimpleJsonReader parser) throws Exception {
        List<Store> stores = new ArrayList<>();
        // Unlike the optBeginArray calls in the other list parsers, this uses beginArray with no
        // optional check.
        parser.beginArray();
        while (parser.hasNext()) {
            Store store = null;
            if (parser.optBeginObject()) {
                store = new Store();
                while (parser.hasNext()) {
                    String k = parser.nextName();
                    switch (k) {
                        case "id":
                            // 0 is the fallback passed to nextIntOrDefault, as for pack and
                            // product ids.
                            store.id = parser.nextIntOrDefault(0);
                            break;
                        case "title":
                            store.title = parser.optString();
                            break;
                        case "code":
                            store.code = parser.optString();
                            break;
                        case "store_product_id":
                            store.storeProductId = parser.optString();
                            break;
                        case "target_price":
                            // Read with nextDouble, which takes no default argument, unlike id.
                            store.targetPrice = parser.nextDouble();
                            break;
                        case "app_min_version":
                            try {
                                // Long.parseLong throws NumberFormatException for null as well as
                                // for non-numeric text. A missing, null or bad value such as "1.2"
                                // therefore becomes Long.MAX_VALUE, while "42" gives 42.
                                store.appMinVersion = Long.parseLong(parser.optString());
                            } catch (NumberFormatException e) {
                                store.appMinVersion = Long.MAX_VALUE;
                            }
                            break;
                        case "type":
                            store.type = parser.optString();
                            break;
                        default:
                            parser.skipValue();
                            break;
                    }
                }
                // Closes the store object before the element is added, leaving the reader at the
                // next array element.
                parser.endObject();
            }

            stores.add(store);
        }
        parser.endArray();
        return stores;
    }
}
