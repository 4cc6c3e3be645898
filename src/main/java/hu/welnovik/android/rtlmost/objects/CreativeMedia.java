/*
 * Ad media record built on VideoObject, holding the media URL and duration plus impression,
 * tracking and click-through URLs. Boolean fields sit next to the quartile URLs and all start
 * false. toString prints the URLs, duration and fullVideo, but leaves out impressionUrls,
 * clickThrough and the boolean fields.
 */
package hu.welnovik.android.rtlmost.objects;

import java.util.ArrayList;

public class CreativeMedia extends VideoObject{
	
    public String url = "";
	public long duration = 0;
	public boolean creativeIsPlayed = false;
	public boolean fullVideo = false;
	public String firstImpessionUrl = "";
	public String secondImpessionUrl = "";
	public ArrayList<String> impressionUrls = new ArrayList<String>();
	public String trackStartUrl = "";
	public String trackCompleteUrl = "";
	public String trackCloseUrl = "";
	public String trackFirstQuartileUrl = "";
	public boolean trackFirstQuartileUrlIsCalled = false;
	public String trackMidPointUrl = "";
	public boolean trackMidPointUrlIsCalled = false;
	public String trackThirdQuartileUrl = "";
	public boolean trackThirdQuartileUrlIsCalled = false;
	public String clickThrough = "";

	public CreativeMedia() {
	}

	@Override
	public String toString() {
		return "url: " + url + " duration: " + duration +
				" trackStart: " + trackStartUrl + " trackComplete: "
				+ trackCompleteUrl + " trackClose: " + trackCloseUrl
				+ " trackFirstQuartile: " + trackFirstQuartileUrl
				+ " trackMidPoint: " + trackMidPointUrl
				+ " trackThirdQuartile: " + trackThirdQuartileUrl
				+ " fullVideo: " + fullVideo
				+ " firstImpression: " + firstImpessionUrl
				+ " secondImpression: " + secondImpessionUrl;
	}
}
