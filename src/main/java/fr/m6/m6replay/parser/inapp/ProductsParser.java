/*
 * Reads a JSON array of product objects into Products; parse is the AbstractJsonPullParser entry
 * point and ignores the headers, while parseProducts is also called by PackParser for nested
 * arrays. Array entries that are not objects give null and are left out, and a nested
 * "freemium_product_type" object supplies only the product type.
 */
package fr.m6.m6replay.parser.inapp;

import app.parser.ResponseHeaders;

import fr.m6.m6replay.feature.premium.data.freemium.model.Product;
import fr.m6.m6replay.parser.AbstractJsonPullParser;
import fr.m6.m6replay.parser.SimpleJsonReader;

import java.util.ArrayList;
import java.util.List;

public class ProductsParser extends AbstractJsonPullParser<List<Product>> {
    @Override
    public List<Product> parse(SimpleJsonReader reader, ResponseHeaders headers) throws Exception {
        return parseProducts(reader);
    }

    public static List<Product> parseProducts(SimpleJsonReader reader) throws Exception {
        List<Product> products = new ArrayList<>();
        reader.beginArray();
        Product product;
        while (reader.hasNext()) {
            product = parseProduct(reader);
            // Nulls from non-object entries are dropped, so the list can be shorter than the JSON
            // array.
            if (product != null) {
                products.add(product);
            }
        }
        reader.endArray();
        return products;
    }

    public static Product parseProduct(SimpleJsonReader reader) throws Exception {
        Product product = null;
        if (reader.optBeginObject()) {
            product = new Product();
            while (reader.hasNext()) {
                String fieldName = reader.nextName();
                switch (fieldName) {
                    case "id":
                        // A missing or non-int id becomes 0.
                        product.productId = reader.nextIntOrDefault(0);
                        break;
                    case "code":
                        product.code = reader.optString();
                        break;
                    case "title":
                        // The JSON "title" is stored in label.
                        product.label = reader.optString();
                        break;
                    case "description":
                        product.description = reader.optString();
                        break;
                    case "freemium_product_type":
                        // Reads the nested type object into this same product rather than
                        // returning a value.
                        parseProductType(reader, product);
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
        }

        return product;
    }

    public static void parseProductType(SimpleJsonReader reader, Product product) throws Exception {
        if (reader.optBeginObject()) {
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "code":
                        // Only the nested "code" is used; a repeated "code" keeps the last value.
                        product.type = Product.Type.fromCode(reader.optString());
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
        }
    }
}
