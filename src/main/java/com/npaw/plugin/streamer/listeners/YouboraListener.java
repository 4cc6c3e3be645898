/*
 * Reads a listener field out of a player object by reflection, so that a subclass wrapping that
 * listener can forward callbacks to it. It also holds a flag that turns that forwarding on or off.
 * getOrigin climbs from the object's runtime class through its superclasses until one declares a
 * field with the given name, makes that field accessible and returns its value. Any lookup or
 * access failure is logged and yields null.
 */
package com.npaw.plugin.streamer.listeners;

import com.npaw.plugin.YouboraPSDKLog;

import java.lang.reflect.Field;

public class YouboraListener {

	/**
	 * Defaults to true, so subclasses forward to the original listener unless this is switched
	 * off.
	 */
	private boolean enableClientCallback = true;
	
	protected Object getOrigin(Object streamer, String name) {

		Object out = null;

		try {
			Field f = null;
			Class<?> c = streamer.getClass();
			
			// Each miss moves c to the superclass, and a hit leaves c at the declaring class. A
			// null c afterwards therefore means the search ran past Object, whose superclass is
			// null.
			while(f == null && c != null) {
				try {
					YouboraPSDKLog.d("Searching " + name + " in " + c.getName());
					f = c.getDeclaredField(name);
				} catch (NoSuchFieldException noSuchFieldException) {
					c = c.getSuperclass();
				}
			}
			
			// Field not present anywhere in the class hierarchy
			if (c == null) {
				throw new NoSuchFieldException(name);
			}
			
			YouboraPSDKLog.d("Found " + name + " on " + c.getName());
			
			f = c.getDeclaredField(name);
			f.setAccessible(true);
			out = f.get(streamer);
			
		} catch (NoSuchFieldException e) {
			YouboraPSDKLog.e(e);
		} catch (IllegalArgumentException e) {
			YouboraPSDKLog.e(e);
		} catch (IllegalAccessException e) {
			YouboraPSDKLog.e(e);
		}

		// Only the four listener field names get their fetched value logged; any other name
		// returns without this trace.
		if (name.equals("mOnCompletionListener")) {
			YouboraPSDKLog.d("onCompletion listener => "+out);
		}

		if (name.equals("mOnErrorListener")) {
			YouboraPSDKLog.d("onError listener => "+out);
		}
		
		if (name.equals("mOnInfoListener")) {
			YouboraPSDKLog.d("onInfo listener => "+out);
		}
		
		if (name.equals("mOnPreparedListener")) {
			YouboraPSDKLog.d("onPrepared listener => "+out);
		}
		
		return out;
	}

	public void setEnableClientCallback(boolean enableClientCallback) {
		this.enableClientCallback = enableClientCallback;
	}

	public boolean isEnableClientCallback() {
		return enableClientCallback;
	}

}
