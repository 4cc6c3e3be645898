/*
 * Opens a referral dialog in a Chrome custom tab and returns its outcome as the result of the
 * hosting activity. onCreate creates the ReferralController, which onResume and onActivityResult
 * both read, so those calls depend on onCreate having run first. onResume stores a new random
 * state string in the controller and passes it with the redirect URI to CustomTabMainActivity,
 * using request code 1. It finishes with an error instead if there is no activity, no INTERNET
 * permission or no Chrome package. onActivityResult then checks that the returned URL starts with
 * the redirect URI and that its state matches the stored one, and finishes the activity with the
 * query values or an error.
 */
package app.referral;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.CustomTabMainActivity;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.TraceMachine;

import com.facebook.internal.Utility;
import com.facebook.internal.CustomTab;
import com.facebook.internal.CustomTabUtils;

import com.facebook.FacebookSdk;

/**
 * Fragment that opens the referral dialog in a Chrome custom tab and hands its result
 * back to the hosting activity.
 */
@Instrumented
public class ReferralFragment extends Fragment implements TraceFieldInterface {

    /**
     * Stays null until onCreate runs, and holds the state and Chrome package shared by the launch
     * and result paths.
     */
    public ReferralController controller;

    /**
     * Trace hook that is left empty, so any trace passed in is ignored.
     */
    @Override
    public final void _nr_setTrace(Trace trace) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ReferralController controller = this.controller;
        // Starts true, so a response counts as valid when no state was stored to compare against.
        boolean validState = true;
        if (requestCode == 1) {
            if (data != null) {
                String url = data.getStringExtra("CustomTabMainActivity.extra_url");
                // A missing URL, or one without the redirect prefix, leaves data and resultCode
                // unchanged, and the activity still finishes below.
                if (url != null && url.startsWith(CustomTabUtils.getValidRedirectURI(ReferralController.getRedirectUri()))) {
                    Bundle values = com.facebook.internal.Utility.parseUrlQueryString(Uri.parse(url).getQuery());
                    if (controller.state != null) {
                        String state = values.getString("state");
                        // A response with no state parameter gives null here, which makes the
                        // check fail.
                        validState = controller.state.equals(state);
                        // Clearing the stored state means it can validate only one response.
                        controller.state = null;
                    }
                    if (validState) {
                        data.putExtras(values);
                    } else {
                        // Zero is Activity.RESULT_CANCELED, so a state mismatch reports
                        // cancellation along with the message.
                        resultCode = 0;
                        data.putExtra("error_message", "The referral response was missing a valid challenge string.");
                    }
                }
            }
            // Runs for every request-code-1 result, even when data is null.
            controller.finishWithResult(resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        TraceMachine.startTracing("ReferralFragment");
        // Runs once: both the normal path and the NoSuchFieldError path break out.
        while (true) {
            try {
                TraceMachine.enterMethod(null, "ReferralFragment#onCreate", null);
                break;
            } catch (NoSuchFieldError e) {
                // Entering the trace is skipped when the trace field is missing.
                break;
            }
        }

        super.onCreate(savedInstanceState);
        this.controller = new ReferralController(this);

        TraceMachine.exitMethod();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ReferralController controller = this.controller;
        FragmentActivity activity = controller.fragment.getActivity();
        boolean started = true;
        // Zero is PackageManager.PERMISSION_GRANTED; the INTERNET permission must be granted
        // before the tab is opened.
        if (activity != null && controller.fragment.getActivity().checkCallingOrSelfPermission("android.permission.INTERNET") == 0) {
            // The Chrome package is cached on the controller, so it is looked up only while it is
            // still null.
            if (controller.chromePackage == null) {
                controller.chromePackage = CustomTabUtils.getChromePackage();
            }
            if (controller.chromePackage != null) {
                Bundle params = new Bundle();
                // Each launch overwrites any earlier state with a fresh 20-character value, which
                // onActivityResult compares against.
                controller.state = Utility.generateRandomString(20);
                params.putString("redirect_uri", CustomTabUtils.getValidRedirectURI(ReferralController.getRedirectUri()));
                params.putString("app_id", FacebookSdk.getApplicationId());
                params.putString("state", controller.state);
                // Prefetching only warms the tab when the SDK supports it and does not affect the
                // launch.
                if (FacebookSdk.hasCustomTabsPrefetching) {
                    com.facebook.login.CustomTabPrefetchHelper.mayLaunchUrl(CustomTab.Companion.getURIForAction("share_referral", params));
                }
                Intent intent = new Intent(controller.fragment.getActivity(), CustomTabMainActivity.class);
                intent.putExtra("CustomTabMainActivity.extra_action", "share_referral");
                intent.putExtra("CustomTabMainActivity.extra_params", params);
                if (controller.chromePackage == null) {
                    controller.chromePackage = CustomTabUtils.getChromePackage();
                }
                intent.putExtra("CustomTabMainActivity.extra_chromePackage", controller.chromePackage);
                // Request code 1 is the only code onActivityResult handles.
                controller.fragment.startActivityForResult(intent, 1);
            } else {
                started = false;
            }
        } else {
            started = false;
        }
        // Both failure cases end here and finish the activity with result 0 and an explanatory
        // error message.
        if (!started) {
            Intent intent = new Intent();
            intent.putExtra("error_message",
                    "Failed to open Referral dialog: Chrome custom tab could not be started. Please make sure internet permission is granted and Chrome is installed");
            controller.finishWithResult(0, intent);
        }
    }
}
