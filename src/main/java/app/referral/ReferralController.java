package app.referral;

import android.app.Activity;
import android.content.Intent;
import java.lang.StringBuilder;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;

/**
 * Holds the fragment that runs a referral request, together with the request state
 * and the Chrome package used to open it.
 */
public final class ReferralController {
    /**
     * state holds the value sent with the open request; null means no response check is pending.
     * chromePackage is cached once found.
     */
    public Fragment fragment;
    public String state;
    public String chromePackage;


    public ReferralController(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Gets the Redirect uri
     *
     * @return {String}    The Redirect uri
     */

    public static String getRedirectUri() {
        // The URI ends in "://authorize" and carries the same value that is sent as app_id, so
        // each app id has its own redirect.
        return new StringBuilder("fb").append(FacebookSdk.getApplicationId()).append("://authorize").toString();
    }

    /**
     * Passes the result to the hosting activity and finishes it.
     */

    public final void finishWithResult(int resultCode, Intent data) {
        // If the fragment is detached or has no activity, the result is dropped and nothing
        // finishes.
        if (this.fragment.isAdded()) {
            final Activity activity = this.fragment.getActivity();

            if (activity != null) {
                activity.setResult(resultCode, data);
                activity.finish();
            }
        }
    }


}
