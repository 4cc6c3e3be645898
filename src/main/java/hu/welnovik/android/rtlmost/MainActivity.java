package hu.welnovik.android.rtlmost;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;

import hu.welnovik.android.rtlmost.custom.MySlidePanel;
import hu.welnovik.android.rtlmost.fragments.BaseFragment;

/**
 * The activity that hosts the app's fragments (splash, main, search, profile, registration), written
 * from what they read of it: the running activity, its preferences, image loader and slide panel, a
 * dp to pixel conversion and the push of the next screen.
 */
public class MainActivity extends FragmentActivity {

	public static MainActivity mAct;
	public static SharedPreferences mPrefs;
	public static ImageLoader imageLoader;
	public static MySlidePanel slider;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAct = this;
	}

	/**
	 * Shows the given fragment in place of the current one, the current one kept on the back stack.
	 */
	public static void pushFragment(BaseFragment fragment) {
		mAct.getSupportFragmentManager().beginTransaction()
				.replace(android.R.id.content, fragment)
				.addToBackStack(null)
				.commit();
	}

	/**
	 * The given size in dp, in pixels of the running activity's screen.
	 */
	public static int getPX(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mAct.getResources().getDisplayMetrics());
	}

	/**
	 * Loads an image from its address into a view.
	 */
	public static class ImageLoader {
		public void displayImage(String url, ImageView view) {
			Picasso.get().load(url).into(view);
		}
	}
}
