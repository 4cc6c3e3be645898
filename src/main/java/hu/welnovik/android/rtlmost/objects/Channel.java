/*
 * Simple channel record with an id, an icon URL and a title, all starting as empty strings.
 */
package hu.welnovik.android.rtlmost.objects;

public class Channel {
	public String id = "";
	public String iconUrl = "";
	public String title = "";

	public Channel() {
	}
}
