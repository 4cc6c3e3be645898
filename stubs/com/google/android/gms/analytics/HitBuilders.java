// Stand-in for Google Analytics for Android (com.google.android.gms:play-services-analytics,
// HitBuilders), which no registry here serves: builds a hit's parameters under the Measurement
// Protocol's names (&t, &ec, &ea, &el, &cdN, campaign and enhanced e-commerce fields).
package com.google.android.gms.analytics;

import android.net.Uri;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HitBuilders {
    /**
     * Unlike the SDK's HitBuilder, this one has no setters for new sessions, non-interaction hits,
     * impressions or promotions, so build() returns only the fields set through the methods here.
     */
    protected static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> params = new HashMap<>();
        private final List<Product> products = new ArrayList<>();
        private ProductAction productAction;

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        public T set(String key, String value) {
            if (key != null) params.put(key, value);
            return self();
        }

        public T setCustomDimension(int index, String dimension) {
            return set("&cd" + index, dimension);
        }

        /** Takes the utm_* parameters of a campaign URL, and gclid or dclid when there. */
        public T setCampaignParamsFromUrl(String url) {
            Uri uri = Uri.parse(url.contains("?") || url.contains("://") ? url : "http://host/?" + url);
            String[][] names = {{"utm_id", "&ci"}, {"utm_campaign", "&cn"}, {"utm_content", "&cc"},
                {"utm_medium", "&cm"}, {"utm_source", "&cs"}, {"utm_term", "&ck"}, {"gclid", "&gclid"}, {"dclid", "&dclid"}};
            for (String[] name : names) {
                String value = uri.getQueryParameter(name[0]);
                if (value != null) set(name[1], value);
            }
            return self();
        }

        public T setProductAction(ProductAction action) {
            productAction = action;
            return self();
        }

        public T addProduct(Product product) {
            if (product != null) products.add(product);
            return self();
        }

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>(params);
            if (productAction != null) hit.putAll(productAction.build());
            for (int i = 0; i < products.size(); i++) hit.putAll(products.get(i).build("&pr" + (i + 1)));
            return hit;
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("&t", "screenview");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
        }

        public EventBuilder setCategory(String category) { return set("&ec", category); }

        public EventBuilder setAction(String action) { return set("&ea", action); }

        public EventBuilder setLabel(String label) { return set("&el", label); }
    }
}
