package fr.m6.m6replay.helper;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import fr.m6.m6replay.helper.intent.IntentHelper;
import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.deeplink.UriLauncher;
import fr.m6.m6replay.fragment.AbstractM6DialogFragment;
import fr.m6.m6replay.fragment.M6DialogFragment;
import app.data.AppConfig;


import org.json.JSONObject;

/**
 * Tries mUrl first. Only if that launch fails does it ask the user, through a dialog, before
 * opening mFallbackUrl. The fallback itself is opened only from onDialogPositiveClick.
 */
public class ExternalRedirectionHelper implements AbstractM6DialogFragment.Listener {

    public Context mContext;
    public String mUrl;
    public String mFallbackUrl;

    /**
     * @param context Context to use
     */
    public ExternalRedirectionHelper(Context context) {
        mContext = context;
    }

    /**
     * Start process
     *
     * @param context                 context to use
     * @param uriLauncher             uriLauncher to use
     * @param fragmentManager         fragment manager
     * @param dialogTag               dialog tag
     * @param preferParentFragmentListener determines which listener to use, if the calling fragment is also implementing
     *                                the listener, or the parent fragment.
     */
    public ExternalRedirectionHelper process(Context context, UriLauncher uriLauncher, FragmentManager fragmentManager,
                                             String dialogTag, boolean preferParentFragmentListener) {
        // With an empty mUrl no dialog is shown and mFallbackUrl is launched directly through
        // uriLauncher. A null fallback does nothing, but an empty one is still passed on.
        if (!TextUtils.isEmpty(mUrl)) {
            // If mUrl launches, or fails with an empty fallback, nothing else happens.
            if (!IntentHelper.launchUri(context, !TextUtils.isEmpty(mUrl) ? Uri.parse(mUrl) : null)
                    && !TextUtils.isEmpty(mFallbackUrl)) {
                // The uri could not be launched and the fallback uri is not empty, therefore warn the user before opening it
                String scheme = Uri.parse(mUrl).getScheme();

                // Without the "connectAppExternDialog" config object no dialog is shown, so the
                // fallback is never opened.
                JSONObject openMethods = AppConfig.getConfig().tryJSONObject("connectAppExternDialog");

                if (openMethods != null) {
                    // The message is looked up by mUrl's scheme, falling back to the "default"
                    // key. optString gives an empty string when neither key exists.
                    String message = openMethods.optString(openMethods.has(scheme) ? scheme : "default");

                    // Prepare fragment of dialog
                    Bundle args = new Bundle();
                    args.putString("ARGS_MESSAGE", message);
                    args.putInt("ARGS_POSITIVE_BUTTON_TEXT_RES_ID", R.string.all_externalRedirectionGoOn);
                    args.putInt("ARGS_NEGATIVE_BUTTON_TEXT_RES_ID", R.string.all_cancel);
                    args.putBoolean("ARGS_PREFER_PARENT_FRAGMENT_LISTENER", preferParentFragmentListener);

                    DialogFragment f;
                    try {
                        f = M6DialogFragment.class.newInstance();
                        f.setArguments(new Bundle(args));
                    } catch (InstantiationException | IllegalAccessException e) {
                        // An instantiation failure is rethrown unchecked, so the dialog is not
                        // shown and process does not return.
                        throw new RuntimeException(e);
                    }
                    f.show(fragmentManager, dialogTag);
                }
            }
        } else if (mFallbackUrl != null) {
            uriLauncher.launchUri(context, mFallbackUrl, true);
        }
        return this;
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog, Bundle bundle) {
        // This uses the constructor's mContext, not the context passed to process, so that context
        // must still be usable when the user clicks.
        if (mFallbackUrl != null && !TextUtils.isEmpty(mFallbackUrl)) {
            // Open web page
            IntentHelper.launchUri(mContext, Uri.parse(mFallbackUrl));
        }
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog, Bundle bundle) {
    }

    @Override
    public void onDialogNeutralClick(DialogFragment dialog, Bundle bundle) {
    }

    @Override
    public void onDialogCancel(DialogFragment dialog, Bundle bundle) {
    }
}
