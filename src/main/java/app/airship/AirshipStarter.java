package app.airship;

import android.content.Context;

import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;

import java.util.ArrayList;

import push.AirshipMessage;

import zl.g_2;

public final class AirshipStarter {

    /**
     * Nothing is queued or run unless UAirship.v or UAirship.w is true once Autopilot.e has
     * returned.
     */
    public static void start(Context applicationContext, String token) {
        Autopilot.e(applicationContext);
        if (UAirship.v || UAirship.w) {
            AirshipMessage message = new AirshipMessage(token);
            g_2 task = new com.urbanairship.a_2(message);
            ArrayList pendingTasks = UAirship.z;
            // UAirship.A is read and the task added under the list's own lock.
            synchronized (pendingTasks) {
                // Queue the task while requests are held back, otherwise run it now
                if (UAirship.A) {
                    pendingTasks.add(task);
                } else {
                    task.run();
                }
            }
        }
    }
}
