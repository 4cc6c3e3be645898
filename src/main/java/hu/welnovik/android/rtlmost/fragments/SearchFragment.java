/*
 * Runs a video search and shows the hits as a list. onCreateView inflates the layout, wires the
 * query field and sends a GET search through WebAPI whenever an editor action fires. filterResult
 * rebuilds the result list from a JSON object with a "videos" array. It relies on the inflater and
 * the views that onCreateView stores, so it must only be called after the view exists. Tapping a
 * hit writes playback data into the shared Gl fields, records analytics and pushes a
 * VideoFragment.
 */
package hu.welnovik.android.rtlmost.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gemius.sdk.audience.AudienceEvent;

import hu.welnovik.android.rtlmost.MainActivity;
import hu.welnovik.android.rtlmost.R;
import hu.welnovik.android.rtlmost.Utils.Gl;
import hu.welnovik.android.rtlmost.Utils.Logger;
import hu.welnovik.android.rtlmost.Utils.Util;
import hu.welnovik.android.rtlmost.objects.VideoObject;
import hu.welnovik.android.rtlmost.webapi.WebAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import ly.count.android.sdk.Countly;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment  extends BaseFragment {

    private View rootView;
    public LayoutInflater inflater;
    public TextView tvHint;

    public LinearLayout videosContainer;
    public EditText search;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search, container, false);
        // Kept from the activity rather than the onCreateView parameter, because filterResult
        // inflates each list row with it later.
        this.inflater = MainActivity.mAct.getLayoutInflater();
        videosContainer = (LinearLayout)rootView.findViewById(R.id.search_sections);
        tvHint = (TextView)rootView.findViewById(R.id.tv_hint_msg);
        search = (EditText)rootView.findViewById(R.id.search_search);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.d("BN", "LEFUT");
                // Only the analytics and keyboard hiding depend on non-empty text; the search
                // request below is sent for an empty query too.
                if (!TextUtils.isEmpty(search.getText().toString())) {
                    Countly.sharedInstance().recordEvent("ACT_search_apply", 1);
                    HashMap<String, String> segmentationSearch = new HashMap<String, String>();
                    segmentationSearch.put("SearchText", search.getText().toString());
                    Countly.sharedInstance().recordEvent("DAT_search_text", segmentationSearch, 1);
                    Util.hideKeyboard();
                }
                try {
                    // The query is URL-encoded before it is handed over, so "a b" becomes "a+b".
                    // UTF-8 is a charset every Java runtime must support, so the catch is not
                    // expected to run.
                    new WebAPI(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "mobil-api/search/", null, "GET", URLEncoder.encode(search.getText().toString(), "utf-8"));
                }
                catch (UnsupportedEncodingException e){
                    e.printStackTrace();
                }
                // Returning true consumes every editor action, whatever its actionId, so each one
                // triggers a new request.
                return true;
            }
        });
        search.requestFocus();
        // The keyboard request waits 200 ms after requestFocus, giving the field time to be laid
        // out and focused before showSoftInput is asked to show the keyboard.
        search.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager keyboard = (InputMethodManager)
                        MainActivity.mAct.getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(search, 0);
            }
        }, 200);
        return rootView;
    }

    /**
     * Each call first sends a full-pageview audience event tagged with the current query and then
     * replaces the whole list, so repeated results never pile up.
     */
    public void filterResult(JSONObject data){
        final AudienceEvent audienceEvent = new AudienceEvent(MainActivity.mAct);
        audienceEvent.setScriptIdentifier(Gl.trackingScriptId);
        audienceEvent.setEventType(AudienceEvent.EventType.FULL_PAGEVIEW);
        audienceEvent.addExtraParameter("gA","view/searchresult/" + search.getText().toString());
        audienceEvent.sendEvent();
        videosContainer.removeAllViews();
        try {
            final JSONArray videos = data.getJSONArray("videos");
            // The "hits" header row is added only when there is at least one video, and in that
            // case the hint is hidden.
            if (videos.length() > 0){
                TextView title = new TextView(MainActivity.mAct);
                title.setText(MainActivity.mAct.getString(R.string.hits));
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                title.setLayoutParams(titleParams);
                title.setPadding(MainActivity.getPX(10), MainActivity.getPX(10), MainActivity.getPX(10), MainActivity.getPX(10));
                title.setTextColor(getResources().getColor(R.color.whiteish));
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                title.setBackgroundColor(0xFF000000);
                videosContainer.addView(title);
                tvHint.setVisibility(View.INVISIBLE);
                tvHint.setText(MainActivity.mAct.getString(R.string.search_hint));
            }
            else {
                tvHint.setVisibility(View.VISIBLE);
                // With no hits, the message depends on query length. For "abc" (3 characters) the
                // search hint is shown again, while for "hello" (5 characters) the empty-result
                // text appears.
                tvHint.setText((search.getText().toString().length() > 4)?MainActivity.mAct.getString(R.string.empty):MainActivity.mAct.getString(R.string.search_hint));
            }
            for (int i=0; i<videos.length(); i++){
                final JSONObject item = videos.getJSONObject(i);
                LinearLayout ll = (LinearLayout)inflater.inflate(R.layout.video_list_listitem, null);
                ImageView img = (ImageView) ll.findViewById(R.id.videolist_img);
                TextView videoTitle = (TextView) ll.findViewById(R.id.videolist_title);
                TextView videoDateTime = (TextView) ll.findViewById(R.id.videolist_datetime);
                LinearLayout videoWatchIt = (LinearLayout) ll.findViewById(R.id.videolist_watchit);
                View separator = ll.findViewById(R.id.videolist_separator);
                // A row prefers "image" over "thumbnail"; when an item has neither, the inflated
                // placeholder image stays as it is.
                if (item.has("image")){
                    Util.setImageToImageView(item.getString("image"), img);
                }
                else if (item.has("thumbnail")){
                    Util.setImageToImageView(item.getString("thumbnail"), img);
                }
                videoTitle.setText(item.getString("title").toUpperCase());
                videoDateTime.setText(item.getString("release_date"));
                // The full item JSON rides on the clickable view as its tag, and the click handler
                // parses it back from there.
                videoWatchIt.setTag(item.toString());
                videoWatchIt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            JSONObject videoItem = new JSONObject(v.getTag().toString());
                            // Items without "video_v2" play their "video_link" directly with an
                            // empty Gl.urls list. Otherwise videoToPlay is cleared and Gl.urls
                            // gets one VideoObject for each entry's "ticket_url".
                            if (!videoItem.has("video_v2")) {
                                Gl.videoToPlay = videoItem.getString("video_link");
                                Gl.urls.clear();
                            } else {
                                Gl.videoToPlay = "";
                                Gl.urls.clear();
                                JSONArray jsnNewVideosAuthUrls = videoItem.getJSONArray("video_v2");
                                for (int j = 0; j < jsnNewVideosAuthUrls.length(); j++) {
                                    VideoObject video = new VideoObject();
                                    video.ticket_url = jsnNewVideosAuthUrls.getJSONObject(j).getString("ticket_url");
                                    Gl.urls.add(video);
                                }
                            }
                            JSONObject jo = new JSONObject();
                            try {
                                jo.put("name", MainActivity.mAct.getString(R.string.hits));
                                jo.put("title", MainActivity.mAct.getString(R.string.hits));
                                jo.put("items", videos);
                                // The clicked item becomes the shared video category that the
                                // pushed fragment can read.
                                Gl.videoCategory = item;
                                Logger.log("videocategory " + item.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // "release_date", "video_player_params.content_id", "title" and
                            // "program" are all required here. If one is missing, a JSONException
                            // skips the push, although Gl has already been updated above.
                            HashMap<String, String> segmentation = new HashMap<>();
                            segmentation.put("FromLocation", "Search");
                            segmentation.put("RelativDate", item.getString("release_date"));
                            segmentation.put("ContentID", item.getJSONObject("video_player_params").getString("content_id"));
                            segmentation.put("Title", item.getString("title"));
                            segmentation.put("SeriesTitle", item.getString("program"));
                            Countly.sharedInstance().recordEvent("DAT_program_statistics", segmentation, 1);

                            MainActivity.pushFragment(new VideoFragment());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The last row hides its separator so the list does not end in a divider.
                if (i == videos.length()-1)
                    separator.setVisibility(View.GONE);
                videosContainer.addView(ll);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

}
