/*
 * Builds a home screen from three parts: a wrap-around carousel pager with arrow buttons, a
 * horizontal strip of channel icons, and a list of video sections. onCreateView wires the views
 * and requests the channel list, and getChannelsCallback turns the reply into icons and clicks the
 * first one. That click greys the other icons, retints the arrows and calls loadChannel, which
 * requests that channel's content and sends tracking events. updateData rebuilds the carousel
 * adapter and section rows from a sections array. The selected channel is not stored as an index:
 * it is the icon in channelsIconViews whose color filter is null.
 */
package hu.welnovik.android.rtlmost.fragments;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.gemius.sdk.audience.AudienceEvent;

import hu.welnovik.android.rtlmost.MainActivity;
import hu.welnovik.android.rtlmost.R;
import hu.welnovik.android.rtlmost.Utils.Gl;
import hu.welnovik.android.rtlmost.Utils.Logger;
import hu.welnovik.android.rtlmost.Utils.Util;
import hu.welnovik.android.rtlmost.adapters.HomeViewPager_Adapter;
import hu.welnovik.android.rtlmost.objects.Channel;
import hu.welnovik.android.rtlmost.objects.VideoObject;
import hu.welnovik.android.rtlmost.webapi.WebAPI;

import java.util.HashMap;
import java.util.Map;

import ly.count.android.sdk.Countly;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends BaseFragment {

	/**
	 * Items of the carousel section, kept so the page listener can read the title and date of the
	 * scrolled page; null until updateData sees a section named carousel.
	 */
	public JSONArray carouselArray;
	public ViewPager mPager;
	public View rootView;
	public LinearLayout videoContainer;

	private HorizontalScrollView sv_channels;
	private ImageView channelLeftArrow, channelRightArrow;
	/**
	 * One view per channel in reply order; the selected one is marked by having no color filter.
	 */
	private ImageView[] channelsIconViews;
	public boolean loadRTL2 = false;
	/**
	 * Kept so updateData can remove the old listener before adding a new one.
	 */
	private OnPageChangeListener carouselPageListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.fragment_main, container, false);

		mPager = (ViewPager) rootView.findViewById(R.id.frmain_carouselpager);
		videoContainer = (LinearLayout) rootView.findViewById(R.id.frmain_sections);


		LinearLayout imgPrev = (LinearLayout) rootView.findViewById(R.id.ll_main_pageprev_container);
		LinearLayout imgNext = (LinearLayout) rootView.findViewById(R.id.ll_main_pagenext_container);

		imgPrev.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Wraps around: with 5 pages, Prev on page 0 jumps to page 4, otherwise it steps
				// back one; with no adapter or zero pages nothing happens.
				if (mPager.getAdapter()!=null && mPager.getCurrentItem() == 0 && mPager.getAdapter().getCount() > 0)
					mPager.setCurrentItem(mPager.getAdapter().getCount() - 1);
				else if (mPager.getAdapter()!=null && mPager.getAdapter().getCount() > 0)
					mPager.setCurrentItem(mPager.getCurrentItem() - 1);
			}
		});
		imgNext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Mirror of Prev: with 5 pages, Next on page 4 jumps to page 0, otherwise it steps
				// forward one.
				if (mPager.getAdapter()!=null && mPager.getCurrentItem() == mPager.getAdapter().getCount() - 1&& mPager.getAdapter().getCount() > 0)
					mPager.setCurrentItem(0);
				else if (mPager.getAdapter()!=null && mPager.getAdapter().getCount() > 0)
						mPager.setCurrentItem(mPager.getCurrentItem() + 1);
			}
		});

		
		//Channel selection
		sv_channels = (HorizontalScrollView) rootView.findViewById(R.id.sv_channels);
		channelLeftArrow = (ImageView) rootView.findViewById(R.id.iv_channel_left);
		channelRightArrow = (ImageView) rootView.findViewById(R.id.iv_channel_right);
		// The arrows step the selection through changeChannel, which returns early until the icons
		// exist.
		channelLeftArrow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				changeChannel(false);
			}
		});
		
		channelRightArrow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				changeChannel(true);
			}
		});
		
		// Requested on each view creation; the icons are built in getChannelsCallback, not here.
		getChannels();
		
		return rootView;
	}

	private void getChannels() {

		// Runs on the shared thread pool instead of the serial AsyncTask executor, so it can
		// overlap the channel content request.
		new WebAPI(true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "mobil-api/get-channels", null, "GET");
		
	}

	public void getChannelsCallback(JSONObject response) {
		
		// A reply that arrives before the view has been created is ignored.
		if(rootView!=null){
			
			LinearLayout channelHolder = (LinearLayout) rootView.findViewById(R.id.channelsholder);
			// Cleared first so a repeated reply replaces the strip instead of appending
			// duplicates.
			channelHolder.removeAllViews();
			try {
				
				// A missing channels array, or a channel without id, icon_url or title, throws
				// JSONException; the loop stops there and the first icon is not auto-selected.
				JSONArray channels = response.getJSONArray("channels");
				channelsIconViews = new ImageView[channels.length()];
				
				for (int i = 0; i < channels.length(); i++) {
					
					JSONObject channelJSON = channels.getJSONObject(i);

					String key = channelJSON.getString("id");		
					
					final Channel channel = new Channel();
					
					channel.id = key;
					channel.iconUrl = channelJSON.getString("icon_url");
					channel.title = channelJSON.getString("title");
					
					ImageView img = new ImageView(MainActivity.mAct);
					
					int vc = (MainActivity.getPX(40) * 1);
					int vw = (MainActivity.getPX(40));

					DisplayMetrics displaymetrics = new DisplayMetrics();
					MainActivity.mAct.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
					int width = displaymetrics.widthPixels;
					
					// Three icons fit across the screen: on a 1080 px wide display each is 360 px
					// minus getPX(10) wide, and getPX(40) tall.
					LayoutParams p = new LayoutParams((width / 3) - MainActivity.getPX(10), vw);
					
					img.setPadding(0, 0, 0, 0);

					img.setLayoutParams(p);
					img.setScaleType(ScaleType.FIT_CENTER);
					
					MainActivity.imageLoader.displayImage(channel.iconUrl, img);
					// The Channel travels on the view's tag, so the click handler can load it
					// without an index lookup.
					img.setTag(channel);
					img.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View view) {
							
							// Clearing the clicked icon's filter and greying every other one sets
							// up the single null-filter marker that changeChannel searches for.
							for(ImageView img : channelsIconViews){
								if(img==view){
									img.setColorFilter(null);
								}else{
									img.setColorFilter(ContextCompat.getColor(mActivity, R.color.greylighter));
								}
							}

							// Finds the index of the icon that is now unfiltered, which is only
							// the clicked one, to set the arrow tints.
							for(int j=0; j<channelsIconViews.length; j++){
								if(channelsIconViews[j].getColorFilter()==null){
									changeArrowColors(j);
								}
							}

							loadChannel((Channel)view.getTag());
						}
					});
					channelHolder.addView(img);
					if(i < channelsIconViews.length){
						channelsIconViews[i] = img;
					}
				}
				
				// Clicking the first channel runs the full click path, so its content is loaded
				// and the left arrow starts greyed.
				if(channelsIconViews.length>0 && channelsIconViews[0]!=null){
					channelsIconViews[0].performClick();
				}
				

				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}

	public void loadChannel(Channel channel) {
		
		// The request path is built from the channel id, and the same id tags the Gemius page view
		// below.
		new WebAPI(true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "http://media.example/most/mobil/" + channel.id+"/mobil", null, "GET");

		
		// gemius tracking
		AudienceEvent ae = new AudienceEvent(MainActivity.mAct);
		ae.setScriptIdentifier(Gl.trackingScriptId);
		ae.setEventType(AudienceEvent.EventType.FULL_PAGEVIEW);
		ae.addExtraParameter("gA", "view/main/" + channel.id);
		ae.sendEvent();
		// Countly
		Map<String, String> segments = new HashMap<String, String>();
		// Countly records the channel by title, so channels sharing a title look the same in this
		// event.
		segments.put("Selected", channel.title);
		Countly.sharedInstance().recordEvent("NAV_ch_tab", segments, 1);
	}

	public void updateData(JSONObject json) {
		if(rootView!=null){
		try {
			// Logs the whole reply pretty-printed with 5-space indentation.
			Log.d("BN", "updateData: " + json.toString(5));
			JSONArray jsnSections = json.getJSONArray("sections");

			// Old rows are removed before rebuilding; a JSONException anywhere below aborts the
			// rest of the loop and leaves only the rows added so far.
			videoContainer.removeAllViews();
			LayoutInflater inflater = MainActivity.mAct.getLayoutInflater();
			for (int i = 0; i < jsnSections.length(); i++) {
				JSONObject jsnSection = jsnSections.getJSONObject(i);

				// Every section needs a name. One named carousel feeds the pager, and any other
				// becomes a black uppercase header followed by its item rows.
				if (jsnSection.getString("name").equals("carousel")) {
					Logger.log("carouser found");
					carouselArray = jsnSection.getJSONArray("items");
					// A new adapter is set for each carousel section, so a later such section
					// replaces an earlier one.
					mPager.setAdapter(new HomeViewPager_Adapter(carouselArray));
				} else {

					TextView title = new TextView(MainActivity.mAct);
					title.setText(jsnSection.getString("title").toUpperCase());
					LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					p.topMargin = MainActivity.getPX(10);
					title.setLayoutParams(p);
					title.setPadding(MainActivity.getPX(10), MainActivity.getPX(10), MainActivity.getPX(10), MainActivity.getPX(10));
					title.setTextColor(getResources().getColor(R.color.whiteish));
					title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
					title.setBackgroundColor(Color.BLACK);
					videoContainer.addView(title);

					JSONArray jsnItems = jsnSection.getJSONArray("items");

					for (int j = 0; j < jsnItems.length(); j++) {
						final JSONObject item = jsnItems.getJSONObject(j);
						LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.video_list_listitem, null);

						ImageView img = (ImageView) ll.findViewById(R.id.videolist_img);
						TextView title2 = (TextView) ll.findViewById(R.id.videolist_title);
						TextView datetime = (TextView) ll.findViewById(R.id.videolist_datetime);
						LinearLayout watchit = (LinearLayout) ll.findViewById(R.id.videolist_watchit);
						View separator = ll.findViewById(R.id.videolist_separator);

						Util.setImageToImageView(item.getString("image"), img);
						title2.setText(item.getString("title").toUpperCase());
						datetime.setText(item.getString("pubDate"));

						// The item is stored as a JSON string and parsed again on click.
						watchit.setTag(item.toString());
						watchit.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View view) {
								try {
									Logger.log("video mainfragment " + view.getTag().toString());
									// Countly
									Map<String, String> segments = new HashMap<String, String>();
									// These fields are read before navigation, so an item missing
									// pubDate, title, program or video_player_params.content_id
									// throws here and the video never opens.
									segments.put("FromLocation", "MainScreen");
									segments.put("RelativDate", item.getString("pubDate"));
									segments.put("ContentID", item.getJSONObject("video_player_params").getString("content_id"));
									segments.put("Title", item.getString("title"));
									segments.put("SeriesTitle", item.getString("program"));
									Countly.sharedInstance().recordEvent("DAT_program_statistics", segments, 1);
									JSONObject jsnVideo = new JSONObject(view.getTag().toString());
									// Items without video_v2 play from video_link with an empty
									// ticket list. With video_v2, the link is blanked and one
									// VideoObject per ticket_url is collected. Gl.urls is cleared
									// in both branches, so tickets from an earlier video never
									// remain.
									if (!jsnVideo.has("video_v2")) {
										Gl.videoToPlay = jsnVideo.getString("video_link");
										Gl.urls.clear();
									} else {
										Gl.videoToPlay = "";
										Gl.urls.clear();
										JSONArray jsnNewVideosAuthUrls = jsnVideo.getJSONArray("video_v2");
										for (int j = 0; j < jsnNewVideosAuthUrls.length(); j++) {
											VideoObject vid = new VideoObject();
											vid.ticket_url = jsnNewVideosAuthUrls.getJSONObject(j).getString("ticket_url");
											Gl.urls.add(vid);
										}
									}

									// All the shared Gl fields are set before VideoFragment is
									// pushed.
									Gl.videoCategory = item;

									MainActivity.pushFragment(new VideoFragment());
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});

						// The last row of each section hides its separator, so with 3 items only
						// rows 0 and 1 show one.
						if (j == (jsnItems.length() - 1)) {
							separator.setVisibility(View.GONE);
						}

						videoContainer.addView(ll);
					}

				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		}
		
		// Removing the previous listener keeps a single listener on the pager however many times
		// updateData runs.
		if (carouselPageListener != null) mPager.removeOnPageChangeListener(carouselPageListener);
		mPager.addOnPageChangeListener(carouselPageListener = new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
				// Runs on every scroll frame. The position is the page at the left edge, so the
				// caption changes only once a swipe passes to the next page.
				try {
					// These views are looked up through the activity, not rootView.
					TextView title = (TextView) MainActivity.mAct.findViewById(R.id.frmain_carouseltitle);
					TextView dateTime = (TextView) MainActivity.mAct.findViewById(R.id.frmain_carouseldatetime);

					title.setText(carouselArray.getJSONObject(position).getString("title").toUpperCase());
					dateTime.setText(carouselArray.getJSONObject(position).getString("pubDate"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onPageSelected(int position) {
			}
		});
	}
	
	private void changeChannel(Boolean direction) {
		
		// Does nothing before the channel reply has built the icons.
		if(channelsIconViews==null || channelsIconViews.length == 0){
			return;
		}
		
		for(int i=0; i < channelsIconViews.length; i++){
			ImageView active = channelsIconViews[i];
			
			// The first icon with no color filter is the selected one, and the loop breaks after
			// it whether or not a move was possible.
			if(active.getColorFilter() == null){
				
				// With 4 icons and index 3 selected, next gives 4, which fails the bound check, so
				// nothing changes; previous from index 0 gives -1 and likewise does nothing.
				int newPos = direction ? i+1 : i-1;
				
			
				if(direction && newPos <= channelsIconViews.length-1){	//next
					final int targetPos = newPos;
					// The scroll is posted to run after the current message. Next scrolls by the
					// target's right edge, a relative move, while previous scrolls to the target's
					// left edge.
					sv_channels.post(new Runnable() {
						
						@Override
						public void run() {
							sv_channels.scrollBy(channelsIconViews[targetPos].getRight(), 0);
						}
					});

					// performClick runs the icon's handler, which loads the channel and resets the
					// filters and arrows.
					channelsIconViews[newPos].performClick();
					changeArrowColors(newPos);
					

				}else if(!direction && newPos >= 0){	//previous
					final int targetPos = newPos;
					sv_channels.post(new Runnable() {
						
						@Override
						public void run() {
							sv_channels.scrollTo(channelsIconViews[targetPos].getLeft(), 0);
						}
					});
					
					channelsIconViews[i-1].performClick();
					changeArrowColors(newPos);
					
				}
				break;
			}
		}
		
	}
	

	/**
	 * Greys the left arrow at the first channel and the right arrow at the last, and clears both
	 * in between. With a single channel, index 0 matches the first branch, so the right arrow
	 * stays active.
	 */
	private void changeArrowColors(int targetPos) {

		if(targetPos == 0){
			channelLeftArrow.setColorFilter(ContextCompat.getColor(mActivity, R.color.greylighter));
			channelRightArrow.setColorFilter(null);
			
		}else if(targetPos == channelsIconViews.length - 1){
			channelLeftArrow.setColorFilter(null);
			channelRightArrow.setColorFilter(ContextCompat.getColor(mActivity, R.color.greylighter));
			
		}else{
			channelLeftArrow.setColorFilter(null);
			channelRightArrow.setColorFilter(null);
		}
	}


}
