/*
 * Sends one HTTP POST in the background to the URI given at construction. Any name-value pairs
 * passed to execute are appended to the URI as a UTF-8 query string, and no request body is sent.
 * doInBackground logs the request and executes it, turning any status other than 200 into an
 * IOException that is only logged. It then shuts the client down, so each instance serves a single
 * request.
 */
package com.npaw.plugin.http.task;

import android.annotation.TargetApi;
import android.os.AsyncTask;

import com.npaw.plugin.utils.YouboraLog;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;

@TargetApi(3)
public class HttpPostTask extends AsyncTask<NameValuePair, Void,Void>{

	/*
	 * Members
	 */
	private HttpClient httpClient;
	private String uri;
	
	/*
	 * Constructor
	 */
    public HttpPostTask(String uri){
    	this.uri = uri;
    	httpClient = new DefaultHttpClient();
	    httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, "Android");
	}
    
    /*
     * Methods
     */
    @Override
    protected Void doInBackground(NameValuePair... httpParameters) {
    	
    	if(httpParameters != null && httpParameters.length>0){
    		List<NameValuePair> list = Arrays.asList(httpParameters);
    		YouboraLog.i("POST " + this.uri + " " + list.toString());
    		
    		// The pairs become the query, e.g. uri "u" with a=1 and b=2 becomes "u?a=1&b=2"; the
    		// field itself is overwritten with the longer URI.
    		this.uri = this.uri + "?" + URLEncodedUtils.format(list, "utf-8");
    	}else{
    		YouboraLog.i("POST " + this.uri);
    	}
    	HttpPost httpPost = new HttpPost(this.uri);
    	try {
    		
    		HttpResponse response = httpClient.execute(httpPost);
	        StatusLine statusLine = response.getStatusLine();
	        
	        // Only status 200 counts as success; any other code, including other 2xx codes, is
	        // rethrown as an IOException carrying the reason phrase so that one handler below logs
	        // it.
	        if(statusLine.getStatusCode() == HttpStatus.SC_OK){/* Everything OK */}
	        else {
	            throw new IOException(statusLine.getReasonPhrase());
	        }
    		
    	} catch (IOException e) {
    		YouboraLog.e(e.getMessage());
    	} finally {
    		// This runs after success and failure alike, releasing the client's connections; the
    		// client is unusable afterwards.
    		httpClient.getConnectionManager().shutdown();
    	}
		return null;
    }
}
