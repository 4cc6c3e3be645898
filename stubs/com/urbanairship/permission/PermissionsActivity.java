// Stand-in for PermissionsActivity of the Airship Android SDK, which no registry here serves: the
// invisible activity through which Airship asks for a runtime permission. It asks for the
// permissions in its intent and closes once the user answered.
package com.urbanairship.permission;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;

public class PermissionsActivity extends Activity {
    public static final String PERMISSION_EXTRA = "PERMISSION_EXTRA";
    private static final int REQUEST_CODE = 0;
    public PermissionRequest currentRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String permission = getIntent().getStringExtra(PERMISSION_EXTRA);
        if (permission == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            finish();
        } else if (savedInstanceState == null) {
            requestPermissions(new String[]{permission}, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        finish();
    }

    /** Closes once no request is pending. */
    public void processNextIntent() {
        if (currentRequest == null) {
            finish();
        }
    }

    public static class PermissionRequest {
        public final String permission;
        public final boolean startShowRationale;
        public final long startTime;
        public final ResultReceiver resultReceiver;

        public PermissionRequest(String permission, boolean startShowRationale, long startTime, ResultReceiver resultReceiver) {
            this.permission = permission;
            this.startShowRationale = startShowRationale;
            this.startTime = startTime;
            this.resultReceiver = resultReceiver;
        }
    }
}
