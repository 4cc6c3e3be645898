package com.npaw.plugin.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.util.HashMap;

/**
 * String map of build, network and WiFi details, filled once in the constructor. Keys are simply
 * absent when a permission is missing, there is no active network, or a lookup throws.
 */
@SuppressWarnings("serial")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class DeviceInfo extends HashMap<String, String> {

	/**
	 * Generates all the device info
	 * @param context the context to retrieve the service information
	 */
	public DeviceInfo(Context context) {
		super();
		
		// Each step catches its own exceptions, so a failure in one step still leaves the entries
		// added by the others.
		setBuildInfo();
		setNetworkInfo(context);
		setWifiInfo(context);
	}
	
	/**
	 * Retrieve the Device info from the Build class
	 */
	private void setBuildInfo() {
		try{
			this.put("os", "ANDROID");
			this.put("os_sdk", String.valueOf(Build.VERSION.SDK_INT));
			
			String code = Build.VERSION.CODENAME;
			
			// Release builds report "REL" as codename. Exactly one of os_release or os_code is
			// put, never both.
			if ("REL".equals(code))
				this.put("os_release", Build.VERSION.RELEASE);
			else
				this.put("os_code", code);
			
			this.put("board", Build.BOARD);
			this.put("bootloader", Build.BOOTLOADER);
			this.put("brand", Build.BRAND);
			this.put("cpu_abi", Build.CPU_ABI);
			this.put("cpu_abi2", Build.CPU_ABI2);
			this.put("device", Build.DEVICE);
			this.put("display", Build.DISPLAY);
			this.put("hardware", Build.HARDWARE);
			this.put("host", Build.HOST);
			this.put("id", Build.ID);
			this.put("manufacturer", Build.MANUFACTURER);
			this.put("model", Build.MODEL);
			this.put("product", Build.PRODUCT);
			this.put("serial", Build.SERIAL);
			this.put("type", Build.TYPE);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Retrieve the Network info from the ConnectivityService
	 * @param context the context to retrieve the service information
	 */
	private void setNetworkInfo(Context context) {
		try {
			// The name is expanded to "android.permission.ACCESS_NETWORK_STATE". Without it no
			// network keys are added.
			if(checkPermissionGranted(context, "ACCESS_NETWORK_STATE")) {
				ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			    NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
			    // With no active network, none of the network keys are present.
			    if(activeInfo != null){
			    	this.put("network_extra_info", activeInfo.getExtraInfo());
			    	this.put("is_roaming", String.valueOf(activeInfo.isRoaming()));
			    	this.put("network_type", activeInfo.getTypeName());
			    	this.put("network_subtype", activeInfo.getSubtypeName());
			    }
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Retrieve the WiFi info from the WiFiService
	 * @param context the context to retrieve the service information
	 */
	private void setWifiInfo(Context context) {
		try {
			if(checkPermissionGranted(context, "ACCESS_WIFI_STATE")) {
				WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				if(wifiInfo != null){
					this.put("ip", getIpString(wifiInfo.getIpAddress()));
					// Stored with its unit, e.g. 54 becomes "54Mbps".
					this.put("link_speed", wifiInfo.getLinkSpeed()+"Mbps");
					this.put("mac", wifiInfo.getMacAddress());
					this.put("bssid", wifiInfo.getBSSID());
					this.put("hidden_ssid", String.valueOf(wifiInfo.getHiddenSSID()));
					this.put("rssi", String.valueOf(wifiInfo.getRssi()));
					this.put("ssid", wifiInfo.getSSID());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Checks if the app has the permission granted
	 * @param context the Context to check the permissions
	 * @param permission the permission that we want to test
	 * @return true if the permission is granted
	 */
	private boolean checkPermissionGranted(Context context,String permission) {
		// Stays false if the permission check throws.
		boolean out = false;
		try{
			out = PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission("android.permission."+permission);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out;
	}
	
	/**
	 * Parse the IP bytes into a string 
	 * @param ip an int with the IP bytes
	 * @return an ip string
	 */
	private String getIpString(int ip) {
		// The mask after each shift drops sign-extension bits from the arithmetic shift, so every
		// octet is 0 to 255.
		return (ip&(0xFF))+"."+((ip>>8)&(0xFF))+"."+((ip>>16)&(0xFF))+"."+((ip>>24)&(0xFF));
	}
}
