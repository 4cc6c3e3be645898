/*
 * Reads a JSON array of store objects into Stores; parse is the AbstractJsonPullParser entry point
 * and ignores the headers, while parseStores is also called by PackParser. Unlike ProductsParser,
 * parseStores keeps every result, so an array entry that is not an object adds null to the list.
 */
package fr.m6.m6replay.parser.inapp;

import app.parser.ResponseHeaders;

import com.sollevia.common.util.DebugLog;

import fr.m6.m6replay.feature.premium.data.freemium.model.Store;
import fr.m6.m6replay.parser.AbstractJsonPullParser;
import fr.m6.m6replay.parser.SimpleJsonReader;

import java.util.ArrayList;
import java.util.List;

public class StoresParser extends AbstractJsonPullParser<List<Store>> {
    @Override
    public List<Store> parse(SimpleJsonReader reader, ResponseHeaders headers) throws Exception {
        return parseStores(reader);
    }

    public static List<Store> parseStores(SimpleJsonReader reader) throws Exception {
        List<Store> stores = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            // No null check here, so callers can receive null elements.
            stores.add(parseStore(reader));
        }
        reader.endArray();
        return stores;
    }

    public static Store parseStore(SimpleJsonReader reader) throws Exception {
        Store store = null;
        if (reader.optBeginObject()) {
            store = new Store();
            while (reader.hasNext()) {
                String fieldName = reader.nextName();
                switch (fieldName) {
                    case "id":
                        store.setId(reader.nextIntOrDefault(0));
                        break;
                    case "code":
                        store.setStoreCode(reader.optString());
                        break;
                    case "title":
                        store.setTitle(reader.optString());
                        break;
                    case "store_product_id":
                        store.setStoreProductId(reader.optString());
                        break;
                    case "target_price":
                        // A missing or non-numeric price becomes 0.
                        store.setTargetPrice(reader.nextDoubleOrDefault(0));
                        break;
                    case "type":
                        store.setType(reader.optString());
                        break;
                    case "app_min_version":
                        try {
                            // The minimum version is sent as a string and parsed to a long, so
                            // "12" gives 12. A null string also throws NumberFormatException from
                            // Long.parseLong.
                            store.setAppMinVersion(Long.parseLong(reader.optString()));
                        } catch (NumberFormatException e) {
                            // Unreadable text such as "abc" sets Long.MAX_VALUE, and the exception
                            // is logged instead of propagating.
                            store.setAppMinVersion(Long.MAX_VALUE);
                            DebugLog.printStackTrace(e);
                        }
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
        }
        return store;
    }
}
