/*
 * Orientation source backed by the platform OrientationEventListener. Each reading goes to the
 * subclass's handleOrientation, and enable, disable and isSupported pass straight to that
 * listener.
 */
package orientation;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

public abstract class AbstractOrientationSensor
implements OrientationSensor {
    public OrientationEventListener listener;

    public AbstractOrientationSensor(Context context) {
        // Uses the normal sensor delay as the default rate.
        this(context, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public AbstractOrientationSensor(Context context, int rate) {
        this.listener = new OrientationEventListener(context, rate){

            @Override
            public final void onOrientationChanged(int orientation) {
                // Hands the raw degree value through, including any unknown-orientation value, for
                // the subclass to filter.
                AbstractOrientationSensor.this.handleOrientation(orientation);
            }
        };
    }

    /** Receives the device orientation in degrees. */
    public abstract void handleOrientation(int orientation);

    @Override
    public final void enable() {
        this.listener.enable();
    }

    @Override
    public final boolean isSupported() {
        // True only if the platform can detect orientation on this device.
        return this.listener.canDetectOrientation();
    }

    @Override
    public final void disable() {
        this.listener.disable();
    }
}
