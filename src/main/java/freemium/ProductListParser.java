package freemium;

import androidx.annotation.NonNull;

import fr.m6.m6replay.feature.premium.data.freemium.model.Product;
import fr.m6.m6replay.parser.SimpleJsonReader;

import app.parser.ResponseHeaders;
import app.parser.ObjectParser;

import java.util.ArrayList;
import java.util.List;

/**
 * A  parser used to parse a list of products.
 *
 */
public final class ProductListParser extends ObjectParser<List<Product>> {

    @Override
    @NonNull
    public List<Product> parse(@NonNull SimpleJsonReader reader,
                               @NonNull ResponseHeaders continuation2) throws Exception {
        return parseProducts(reader);
    }

    /**
     * Reads an array of product objects. Elements for which optBeginObject() is false are left out,
     * so the list may be shorter than the array.
     */
    @NonNull
    public static List<Product> parseProducts(@NonNull SimpleJsonReader reader) throws Exception {
        List<Product> products = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            Product product = null;
            if (reader.optBeginObject()) {
                product = new Product();
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    switch (key) {
                        case "id":
                            product.productId = reader.nextIntOrDefault(0);
                            break;
                        case "title":
                            product.label = reader.optString();
                            break;
                        case "description":
                            product.description = reader.optString();
                            break;
                        // The type is a nested object. Only its code is read and mapped through
                        // Product.Type.fromCode, and every other nested key is skipped. When
                        // optBeginObject() is false here, nothing is read for this key.
                        case "freemium_product_type":
                            if (reader.optBeginObject()) {
                                while (reader.hasNext()) {
                                    String typeKey = reader.nextName();
                                    if ("code".equals(typeKey)) {
                                        String code = reader.optString();
                                        product.type = Product.Type.fromCode(code);
                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                reader.endObject();
                            }
                            break;
                        case "code":
                            product.code = reader.optString();
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                // Closes each product object before the next array element is read.
                reader.endObject();
            }

            if (product != null) {
                products.add(product);
            }
        }
        reader.endArray();
        return products;
    }
}
