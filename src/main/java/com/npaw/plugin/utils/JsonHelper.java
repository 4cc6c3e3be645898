package com.npaw.plugin.utils;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A collection of helper methods to build Json and Maps 
 */
public class JsonHelper {
    /**
     * Converts a map of <key, object> in a JsonObject.
     * @param object the source of the object to convert
     * @return a JsonObject with the input map content
     */
    public static Object toJSON(Object object) throws JSONException {

        // Recurses only into map values. Iterable elements go to JSONArray.put without passing
        // through toJSON, and any other object is returned unchanged. Keys become strings via
        // toString().
        if (object instanceof Map){
            JSONObject json = new JSONObject();
            Map map = (Map) object;
            for (Object key : map.keySet()){
                json.put(key.toString(), toJSON(map.get(key)));
            }
            return json;
        } else if (object instanceof Iterable){
            JSONArray json = new JSONArray();
            for (Object value : ((Iterable)object)){
                json.put(value);
            }
            return json;
        } else{
            return object;
        }
    }
    /**
     * Converts a JsonObject in a map of <key, object>.
     * @param object the source of the object to convert     
     * @return a map with the input JsonObject content
     */
    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        // Nested objects become maps and arrays become lists, recursively. JSONObject.NULL becomes
        // Java null.
        Map<String, Object> map = new HashMap<String, Object>();

        Iterator<?> keys = object.keys();
        while (keys.hasNext()){
            String key = (String) keys.next();
            map.put(key, fromJson(object.get(key)));
        }
        return map;
    }
    /**
     * Converts a JsonArray in a list of objects.
     * @param array the source of the objects to convert
     * @return a list with the input JsonArray content
     */
    public static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < array.length(); i++) {
            list.add(fromJson(array.get(i)));
        }
        return list;
    }

    private static Object fromJson(Object json) throws JSONException {
        // An identity check works because JSONObject.NULL is a single shared sentinel.
        if (json == JSONObject.NULL){
            return null;
        } else if (json instanceof JSONObject){
            return toMap((JSONObject) json);
        } else if (json instanceof JSONArray){
            return toList((JSONArray) json);
        } else{
            return json;
        }
    }
    
	/**
	 * Reads entries keyed "1", "2", "3" and so on, stopping at the first missing or null key. With
	 * keys "1" and "3" only the first URL is returned, and without "1" the list is empty. Each
	 * entry must be an object holding a string "URL", or this throws.
	 */
	public static List<Uri> parseSmartSwitchResult(String sss) throws JSONException {
		
		List<Uri> urls = new ArrayList<Uri>();
		JSONObject jsonObj = new JSONObject(sss);
		
		boolean end = false;
		int i = 1;
		while(!end && !jsonObj.isNull(Integer.toString(i))) {
			
			String url = (String) jsonObj.getJSONObject(Integer.toString(i))
					.get("URL");
			urls.add(Uri.parse(url));
			i++;
		}
		
		return urls;
	}
	
	/**
	 * Generates a pseudo-random number to be used when doing an ajax request to avoid 
	 * caching
	 * @return a pseudo-random long number
	 */
	public static long rndAvoidCache() {
		Random rand = new Random();
		// nextDouble is in [0, 1), so the result is never negative.
		long out = (long)(rand.nextDouble() * Long.MAX_VALUE);
		return out;
	}
}
