// Stand-in for MediaRouteSelector of androidx.mediarouter (androidx.mediarouter:mediarouter), which no
// registry here serves: the control categories that a media route must support.
package androidx.mediarouter.media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * No equals is overridden, so two selectors with the same categories are unequal here; the library
 * compares their control categories.
 */
public final class MediaRouteSelector {
    public static final MediaRouteSelector EMPTY = new MediaRouteSelector(Collections.<String>emptyList());

    private final List<String> controlCategories;

    MediaRouteSelector(List<String> controlCategories) {
        this.controlCategories = Collections.unmodifiableList(new ArrayList<>(controlCategories));
    }

    public List<String> getControlCategories() { return controlCategories; }

    public boolean isEmpty() { return controlCategories.isEmpty(); }

    public static final class Builder {
        private final List<String> categories = new ArrayList<>();

        public Builder addControlCategory(String category) {
            if (category == null) throw new IllegalArgumentException("category must not be null");
            if (!categories.contains(category)) categories.add(category);
            return this;
        }

        public MediaRouteSelector build() { return new MediaRouteSelector(categories); }
    }
}
