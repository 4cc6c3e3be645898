/*
 * Supplies a ViewPager with one full-size image page per JSON object in items, loading each
 * object's "image" URL through Util. Tapping a page stores the chosen object's video source in
 * static fields of Gl, either a single "video_link" string or a list of VideoObjects built from
 * the "ticket_url" values in its "video_v2" array, and then pushes a new VideoFragment. Views are
 * built from MainActivity.mAct, so that activity must be set before the adapter is created or
 * pages are instantiated.
 */
package hu.welnovik.android.rtlmost.adapters;

import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import hu.welnovik.android.rtlmost.MainActivity;
import hu.welnovik.android.rtlmost.Utils.Gl;
import hu.welnovik.android.rtlmost.Utils.Logger;
import hu.welnovik.android.rtlmost.Utils.Util;
import hu.welnovik.android.rtlmost.fragments.VideoFragment;
import hu.welnovik.android.rtlmost.objects.VideoObject;

import org.json.JSONArray;
import org.json.JSONException;

public class HomeViewPager_Adapter extends PagerAdapter {

	/**
	 * The empty default is replaced by the constructor's list; a null list would make getCount
	 * throw.
	 */
	public JSONArray items=new JSONArray();
	public LayoutInflater inflater;
	
	public HomeViewPager_Adapter(JSONArray list){
		items = list;
		inflater = MainActivity.mAct.getLayoutInflater();
	}
	
	@Override
	public int getCount() {
		return items.length();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page view is itself the key object returned by instantiateItem.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) 
	{
		RelativeLayout item_view = new RelativeLayout(MainActivity.mAct);
		ViewGroup.LayoutParams onwr = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		item_view.setLayoutParams(onwr);
		
		ImageView img = new ImageView(MainActivity.mAct);
		RelativeLayout.LayoutParams img_param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
		img.setLayoutParams(img_param);
		img.setAdjustViewBounds(true);
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		
		// The final position is captured, so each page's listener reads its own item from items at
		// click time.
		item_view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				try 
				{
					// The presence of "video_v2" selects the source; a missing key in either
					// branch throws, is caught, and no fragment is pushed.
					if(!items.getJSONObject(position).has("video_v2"))
					{
						Gl.videoToPlay=items.getJSONObject(position).getString("video_link");
						Gl.urls.clear();
					}
					else {
						// Both fields are reset before filling, so nothing from an earlier
						// selection is left behind.
						Gl.videoToPlay="";
						Gl.urls.clear();
						JSONArray jsnNewVideosAuthUrls = items.getJSONObject(position).getJSONArray("video_v2");
						for(int i=0 ; i<jsnNewVideosAuthUrls.length() ; i++)
						{						
							VideoObject vo = new VideoObject();
							vo.ticket_url = jsnNewVideosAuthUrls.getJSONObject(i).getString("ticket_url");						
							Gl.urls.add(vo);
						}
					}
					// Set after either branch so the fragment receives the whole selected object
					// alongside the video source.
					Gl.videoCategory = items.getJSONObject(position);
					MainActivity.pushFragment(new VideoFragment());
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
		});
		
		try 
		{	
			// If "image" is missing, the page is still added but shows an empty ImageView.
			Util.setImageToImageView(items.getJSONObject(position).getString("image"), img);
			Logger.log("loading image "+items.getJSONObject(position).getString("image"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		item_view.addView(img);
		(container).addView(item_view);
		return item_view;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) 
	{
		// object is the RelativeLayout that instantiateItem returned for this position.
		RelativeLayout item_view = (RelativeLayout) object;
		(container).removeView(item_view);
	}

}
