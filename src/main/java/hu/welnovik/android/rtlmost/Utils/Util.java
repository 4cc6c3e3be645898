/*
 * Both helpers run through shared static state: images load through Picasso's shared instance, and
 * hiding the keyboard reads the running activity from MainActivity.mAct, so it needs
 * MainActivity.onCreate to have run first.
 */
package hu.welnovik.android.rtlmost.Utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import hu.welnovik.android.rtlmost.MainActivity;

/**
 * Helpers the fragments and adapters share: images from their address, and hiding the keyboard.
 */
public class Util {

	public static void setImageToImageView(String url, ImageView view) {
		Picasso.get().load(url).into(view);
	}

	public static void hideKeyboard() {
		View focused = MainActivity.mAct.getCurrentFocus();
		// With no focused view there is no window token to hide from, so nothing happens.
		if (focused != null) {
			InputMethodManager keyboard = (InputMethodManager) MainActivity.mAct.getSystemService(Context.INPUT_METHOD_SERVICE);
			keyboard.hideSoftInputFromWindow(focused.getWindowToken(), 0);
		}
	}
}
