package com.npaw.youbora.adnalyzers;

/**
 * Lets generic players parse Ad information.
 * The purpose is to provide access to ad data before it gets to the player, allowing
 * YouboraPlugin to retrieve that information.
 * 
 * To implement it simply create a new Adanalyzer for any player overriding this three 
 * functions.
 */

public class AdnalyzerGeneric {
	/**
	 * Return ad's playhead
	 */
	public Double getAdPlayhead() {
		// The base returns null here and in the two getters below. Player-specific subclasses
		// override them to report real values.
		return null;
	}
	
	/**
	 * Return main video's playhead
	 */
	public Double getMediaPlayhead() {
	return null;

	}
	
	/**
	 * Return ads bitrate
	 */
	public Double getAdBitrate() {
		return null;
	}
}
