/*
 * Picks a concrete orientation source and forwards enable, disable and isSupported to it. From
 * Android N it tries SensorOrientation first and keeps it only if the device has that sensor.
 * Otherwise it uses the OrientationEventListener-based AbstractOrientationSensor. Readings from
 * either source reach OrientationLockListener.handleOrientation by casting this object.
 */
package orientation;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Build;

public abstract class OrientationProvider2
implements OrientationSensor {
    public OrientationSensor delegate;

    public OrientationProvider2(Context context) {
        this(context, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public OrientationProvider2(Context context, int rate) {
        // Before N only the OrientationEventListener source is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.delegate = new SensorOrientation(context, rate){

                @Override
                public final void handleOrientation(int orientation) {
                    ((OrientationLockListener)OrientationProvider2.this).handleOrientation(orientation);
                }
            };
        }
        // A SensorOrientation that lacks its sensor is replaced by the fallback.
        if (this.delegate != null) {
            if (this.delegate.isSupported()) return;
        }
        this.delegate = new AbstractOrientationSensor(context, rate){

            @Override
            public final void handleOrientation(int orientation) {
                ((OrientationLockListener)OrientationProvider2.this).handleOrientation(orientation);
            }
        };
    }

    @Override
    public final void enable() {
        this.delegate.enable();
    }

    @Override
    public final boolean isSupported() {
        return this.delegate.isSupported();
    }

    @Override
    public final void disable() {
        this.delegate.disable();
    }
}
