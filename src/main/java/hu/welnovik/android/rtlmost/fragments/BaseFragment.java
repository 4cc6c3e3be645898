/*
 * Base for the app's fragments: keeps a tab id and the host activity captured in onCreate, plus a
 * back-press hook that declines and an empty adapter-refresh hook.
 */
package hu.welnovik.android.rtlmost.fragments;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import org.json.JSONArray;

public abstract class BaseFragment extends Fragment {

	public int tabId = -1;
	public Activity mActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
	}

	public boolean onBackPressed() {
		return false;
	}
	
	public void refreshAdapter(JSONArray dataToInsert) {
		
	}

}
