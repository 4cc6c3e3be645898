// Stand-in for Google Analytics for Android (com.google.android.gms:play-services-analytics,
// ecommerce.Product), which no registry here serves: a product's id, name and price, as hit fields.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class Product {
    private final Map<String, String> fields = new HashMap<>();

    public Product setId(String id) { fields.put("id", id); return this; }

    public Product setName(String name) { fields.put("nm", name); return this; }

    public Product setPrice(double price) { fields.put("pr", String.valueOf(price)); return this; }

    /** The fields under the given prefix (&pr1 for the first product of a hit). */
    public Map<String, String> build(String prefix) {
        Map<String, String> hit = new HashMap<>();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (field.getValue() != null) hit.put(prefix + field.getKey(), field.getValue());
        }
        return hit;
    }
}
