/*
 * Holds the stream URLs of one video and whether an HD URL exists.
 */
package hu.welnovik.android.rtlmost.objects;

public class VideoObject {
	public String ticket_url = "";
	public String sdUrl = "";
	public String hdUrl = "";
	public boolean hdUrlActive = false;
	/**
	 * Returns true exactly when hdUrl is non-empty, so hdUrl must stay non-null. It starts as "".
	 */
	public Boolean hasHDVideo(){
		return !hdUrl.isEmpty();
	}
}
