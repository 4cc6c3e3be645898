/*
 * Pairs the pre-roll and mid-roll ad media of one creative.
 */
package hu.welnovik.android.rtlmost.objects;

public class Creative {
    
	public CreativeMedia preRoll;
	public CreativeMedia midRoll;

	@Override
	public String toString() {
		// Both fields must be set before this is called, because it calls toString on each of
		// them.
		return "creative preRoll: " + preRoll.toString() + "\n" +
				"creative midRoll: " + midRoll.toString();
	}
}
