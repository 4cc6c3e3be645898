package hu.welnovik.android.rtlmost.Utils;

import hu.welnovik.android.rtlmost.objects.VideoObject;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The app's globals, shared between its fragments: the signed-in user's token, the registration
 * form's field settings, and the video chosen for VideoFragment.
 */
public class Gl {

	/**
	 * The user's token, sent as "token" to the web API; null while nobody is signed in.
	 */
	public static String credential;

	/**
	 * Registration field settings by field name ("label", "required", list values); null until loaded.
	 */
	public static JSONObject regData;

	/**
	 * Direct link of the chosen video, or "" when it plays from the ticket urls below.
	 */
	public static String videoToPlay = "";

	/**
	 * One entry per "ticket_url" of the chosen video's "video_v2" list.
	 */
	public static ArrayList<VideoObject> urls = new ArrayList<VideoObject>();

	/**
	 * The chosen item as a whole.
	 */
	public static JSONObject videoCategory;

	/**
	 * Script identifier of the audience measurement events.
	 */
	public static String trackingScriptId;
}
