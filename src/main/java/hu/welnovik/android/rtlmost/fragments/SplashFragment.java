/*
 * Shows the splash screen and routes the user on when the next image is tapped. If the "don't show
 * again" box is ticked, the "splash" preference is stored as false. With a stored credential, the
 * user goes to MainFragment and the profile fetch starts; without one, the login screen opens.
 */
package hu.welnovik.android.rtlmost.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import hu.welnovik.android.rtlmost.MainActivity;
import hu.welnovik.android.rtlmost.R;
import hu.welnovik.android.rtlmost.Utils.Gl;
import hu.welnovik.android.rtlmost.webapi.WebAPI;

import java.util.HashMap;

import ly.count.android.sdk.Countly;

public class SplashFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_splash, container, false);
        ImageView next = (ImageView)rootView.findViewById(R.id.splash_next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox is read only at tap time, so toggling it before that has no other
                // effect.
                CheckBox mCheck = (CheckBox) rootView.findViewById(R.id.dontshowsplashagain);
                if (mCheck.isChecked())
                    MainActivity.mPrefs.edit().putBoolean("splash", false).apply();
                if (Gl.credential != null) {
                    MainActivity.pushFragment(new MainFragment());
                    // The analytics device ID becomes the saved email, or "unknown" when none is
                    // stored.
                    Countly.sharedInstance().changeDeviceId(MainActivity.mPrefs.getString("email", "unknown"));
                    HashMap hMap = new HashMap<>();
                    // The stored credential is sent as the "token" parameter of the profile
                    // request, which runs on the thread pool after the fragment push.
                    hMap.put("token", Gl.credential);
                    new WebAPI(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "mobil-api/get-profile", hMap);
                }
                else MainActivity.pushFragment(new LoginFragment());
            }
        });
        return rootView;
    }
}
