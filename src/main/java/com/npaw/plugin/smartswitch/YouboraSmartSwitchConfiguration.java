/*
 * Holds the origin code, token and two numeric values used for switching, and builds the balance
 * request URL from them. generateURL checks that the resource URL parses and URL-encodes it. It
 * then appends it with the system code, those stored values, the plugin version and the live flag
 * as query parameters. Only the resource is encoded; the other values are inserted as they are.
 */
package com.npaw.plugin.smartswitch;

import com.npaw.plugin.InnerYoubora;
import com.npaw.plugin.utils.YouboraLog;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class YouboraSmartSwitchConfiguration {

	/*
	 * Members
	 */
	private String originCode;
	private String token;
	private boolean passiveIntegration = false;
	private YouboraSmartSwitchCallback callback;
	private String zoneCode = "default";
	
	private long youboraNVA, youboraNVB;
	
	/*
	 * Constructor
	 */
	public YouboraSmartSwitchConfiguration(String originCode, String token, long youboraNVA, long youboraNVB){
		this.originCode = originCode;
		this.token = token;
		this.youboraNVA = youboraNVA;
		this.youboraNVB = youboraNVB;
	}
	
	/*
	 * Methods
	 */
	public String getOriginCode() {
		return originCode;
	}

	public String generateURL(String systemCode, String resourceURL, boolean live){
		
		String origincode = this.getOriginCode();
	
		try {
			// A resource that is not an absolute URL with a known protocol, such as "video.mp4",
			// yields an empty string instead of a URL.
			new URL(resourceURL);
		} catch (MalformedURLException e1) {
			YouboraLog.e(e1);
			YouboraLog.i("URL is not valid: " + resourceURL);
			return "";
		}
		
		String resourcePath = "";
		try {
			resourcePath = URLEncoder.encode(resourceURL, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		String pluginVersion = InnerYoubora.getVersion();
		String host = "http://balance.vendor.example/";
		return host+
				"?type=balance&"+
				"systemcode="+systemCode+"&"+
				"origincode="+origincode+"&"+
				"resource="+resourcePath+"&"+ 
				"niceNva="+youboraNVA+"&"+
				"niceNvb="+youboraNVB+"&"+
				"token="+token+"&"+
				"pluginVersion="+pluginVersion+"&"+
				"live="+live;
	}
	
	public boolean isPassiveIntegration() {
		return passiveIntegration;
	}
	
	public YouboraSmartSwitchCallback getCallback() {
		return callback;
	}
}
