/*
 * Fetches plugin configuration for one system code in the background and turns the JSONP reply
 * into a map. doInBackground appends the system code to CONFIG_URI, issues a GET, reads only the
 * first line of the body, strips the callback wrapper and converts the object under key "q" with
 * JsonHelper.toMap. The result is null after an I/O or JSON failure or a non-200 status. It is an
 * empty map when the first line is missing or empty. The client is shut down after this one
 * request.
 */
package com.npaw.plugin.http.task;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.AsyncTask;

import com.npaw.plugin.InnerYoubora;
import com.npaw.plugin.utils.JsonHelper;
import com.npaw.plugin.utils.YouboraLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(3)
public class LoadApiConfigTask extends AsyncTask<String, Void, Map<String, Object>>{

	/*
	 * Members
	 */
	public static String CONFIG_URI = "http://config.vendor.example/data?pluginVersion=" + InnerYoubora.getVersion() + "&outputformat=jsonp";

	private HttpClient httpClient;
	
	/*
	 * Constructor
	 */
	public LoadApiConfigTask(){
		httpClient = new DefaultHttpClient();
		httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, "Android");
	}
	
	/*
	 * Methods
	 */
	@SuppressLint("NewApi")
	@Override
	protected Map<String, Object> doInBackground(String... systemCode){
		Map<String, Object> ret = null;
		// Only the first argument is used, so execute must be given at least one string or this
		// line throws ArrayIndexOutOfBoundsException.
		String urlConfig = CONFIG_URI+"&system=" + systemCode[0];
		HttpGet httpGet = new HttpGet(urlConfig);
		try {
			YouboraLog.i("Load configuration asynchronously: " + urlConfig);
			HttpResponse response = httpClient.execute(httpGet);
			StatusLine statusLine = response.getStatusLine();
			if(statusLine.getStatusCode()==HttpStatus.SC_OK){
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
				// Only the first line is parsed, so a reply spread over several lines would be cut
				// short.
				String responseString = reader.readLine();
				if(responseString!=null&&!responseString.isEmpty()){	
					// Strip the JSONP wrapper around the JSON object
					int indexBracket = responseString.indexOf('{');
					// For example, "cb({"q":{}})" has '{' at index 3, and the substring drops the
					// last character, leaving {"q":{}}; a reply already starting with '{' is used
					// whole.
					if(indexBracket>0){
						responseString = responseString.substring(indexBracket, responseString.length()-1);
					}
					JSONObject json = new JSONObject(responseString);
					// A missing "q" key throws JSONException, which is caught below and leaves ret
					// null.
					json = json.getJSONObject("q");
					ret = JsonHelper.toMap(json);
					YouboraLog.i("Configuration: " + ret);
				}else{
					ret = new HashMap<String, Object>();
				}
			} else {
				// The unread body is closed before throwing; the IOException then reaches the
				// handler below, so the task returns null.
				response.getEntity().getContent().close();
				throw new IOException(statusLine.getReasonPhrase());
			}
		} catch (IOException e) {
			YouboraLog.e("1. " + e.getMessage());
		} catch (JSONException e) {
			YouboraLog.e("2. " + e.getMessage());
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return ret;
	}
}
