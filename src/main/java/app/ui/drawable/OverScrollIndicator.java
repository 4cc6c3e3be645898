/*
 * Exposes a drawable's overScrollDown value through a shared android.util.Property named
 * overScrollDown. Its get and set forward to the two interface methods, so property-based
 * animation can drive the value.
 */
package app.ui.drawable;

import android.util.Property;

import app.ui.ConfigUpdateInfo;
import app.ui.FloatStyleProperty;

public interface OverScrollIndicator {
    public static final Property<OverScrollIndicator, Float> OVER_SCROLL_DOWN = ConfigUpdateInfo.asFloatProperty(new FloatStyleProperty("overScrollDown") {
        @Override
        public Object get(Object obj) {
            return Float.valueOf(((OverScrollIndicator) obj).getOverScrollDown());
        }

        @Override
        public void setFloatValue(Object obj, float value) {
            ((OverScrollIndicator) obj).setOverScrollDown(value);
        }
    });

    float getOverScrollDown();

    void setOverScrollDown(float value);
}
