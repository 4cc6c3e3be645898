/*
 * Orientation source built on one hardware sensor fetched from SensorManager, available from
 * Android N. Each event's first value is scaled by 90 and passed to the subclass's
 * handleOrientation. The registered flag means extra calls to enable or disable do nothing.
 * Everything is a no-op when the device lacks the sensor, which isSupported reports.
 */
package orientation;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

@TargetApi(value=Build.VERSION_CODES.N)
public abstract class SensorOrientation
implements OrientationSensor {
    public Sensor sensor;
    public SensorManager sensorManager;
    public SensorListener listener;
    public int delay;
    public boolean registered;

    public SensorOrientation(Context context) {
        this(context, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public SensorOrientation(Context context, int delay) {
        this.registered = false;
        this.sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        this.delay = delay;
        // If the device has no such sensor, no listener is made and the instance stays
        // unsupported.
        this.sensor = this.sensorManager.getDefaultSensor(27);
        if (this.sensor == null) return;
        this.listener = new SensorListener();
    }

    /** Receives the device orientation in degrees. */
    public abstract void handleOrientation(int orientation);

    @Override
    public final void enable() {
        // Prevents registering the same listener twice.
        if (this.registered) return;
        Sensor sensor = this.sensor;
        if (sensor == null) return;
        this.sensorManager.registerListener(this.listener, sensor, this.delay);
        this.registered = true;
    }

    @Override
    public final void disable() {
        // Unregisters only what enable registered.
        if (!this.registered) return;
        if (this.sensor == null) return;
        this.sensorManager.unregisterListener(this.listener);
        this.registered = false;
    }

    @Override
    public final boolean isSupported() {
        if (this.sensor == null) return false;
        return true;
    }

    public final class SensorListener
    implements SensorEventListener {
        @Override
        public final void onSensorChanged(SensorEvent sensorEvent) {
            // The sensor reports quarter turns
            int rotation = (int)sensorEvent.values[0];
            // Example: a value of 3 becomes 270 degrees. The int cast drops any fraction.
            SensorOrientation.this.handleOrientation(rotation * 90);
        }

        /**
         * Accuracy changes are ignored.
         */
        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
