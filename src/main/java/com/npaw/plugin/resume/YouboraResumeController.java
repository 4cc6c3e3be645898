/*
 * Reports playback position for a content and user to a resume service and asks where playback
 * should restart. periodicPlayTime starts a thread that calls playtime every period milliseconds
 * until stop is set, and each call launches a PlaytimeAsyncTask that sends the current playhead by
 * GET. resume launches ResumeAsyncTask, whose positive reply is stored and passed to the
 * configured callback. complete sends a final playTime of -1 and sets stop, which ends the loop
 * and any further periodic reports.
 */
package com.npaw.plugin.resume;

import android.os.AsyncTask;

import com.npaw.plugin.streamer.StreamerProxy;
import com.npaw.plugin.utils.JsonHelper;
import com.npaw.plugin.utils.YouboraLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreProtocolPNames;

public class YouboraResumeController {

	/*
	 * Members
	 */
	private String userId, contentId;
	private YouboraResumeConfiguration conf;
	private StreamerProxy streamer ;
	/**
	 * Delay between periodic reports in milliseconds; 6000 gives one report every six seconds.
	 */
	private long period = 6000;
	/**
	 * This is volatile because the loop thread, AsyncTask worker threads and callers all read or
	 * set it.
	 */
	private volatile boolean stop = false;
	/**
	 * Holds the last non-zero playhead sent, which stands in whenever the streamer reports 0.
	 */
	private int lastSent = 0;
	private long resumeTime = 0;
	
	/*
	 * Constructor
	 */
	public YouboraResumeController(YouboraResumeConfiguration conf, StreamerProxy streamer){
		this.userId = conf.getUserId();
		this.contentId = conf.getContentId();
		this.streamer = streamer;
		this.conf = conf;
	}

	public void periodicPlayTime(){
		// Each call starts another thread, so two calls give two loops sending in parallel until
		// stop.
		Thread pPlayThread = new Thread(playtimeRunnable);
		pPlayThread.start();
	}
	
	/*
	 * Methods
	 */
	private Runnable playtimeRunnable = new Runnable() {
		public void run() {
			YouboraLog.d("start resume periodic stop: " + stop);
			
			while(!stop){
				try {
					if(!stop){
						playtime();
						Thread.sleep(period);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			YouboraLog.d("end resume periodic");
		}
	};
	
	public void playtime(){
		if(!stop){
			new PlaytimeAsyncTask().execute();
		}
	}
	
	public void complete(){
		// The -1 argument lets this task send even when stop is already set; the task then sets
		// stop itself.
		new PlaytimeAsyncTask().execute(-1);
	}
	
	public void resume(){
		new ResumeAsyncTask().execute((Void) null);
	}
	
	public void stop(){
		this.stop = true;
	}
	
	/*
	 * Resume async task
	 */
	class ResumeAsyncTask extends AsyncTask<Void, Void, Integer>{
		
		private String resumeUri = "http://resume.vendor.example/resume";
		@Override
		protected Integer doInBackground(Void... params) {
			
			long rnd = JsonHelper.rndAvoidCache();
			HttpClient httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, "Android");
			
			List<NameValuePair> httpParameters = new ArrayList<NameValuePair>();
			httpParameters.add(new BasicNameValuePair("contentId", contentId ));
			httpParameters.add(new BasicNameValuePair("random", Long.toString(rnd)) );
			httpParameters.add(new BasicNameValuePair("userId",userId));
			// URLEncodedUtils joins the pairs as contentId=..&random=..&userId=.., UTF-8 encoded;
			// the random value from rndAvoidCache makes each request URL differ.
			resumeUri = resumeUri + "?" + URLEncodedUtils.format(httpParameters, "utf-8");
			
			YouboraLog.i("Resume: resume => " + resumeUri);
			
			HttpGet httpGet = new HttpGet(resumeUri);
			Integer ret = null;
			try {
				HttpResponse resp = httpClient.execute(httpGet);
				BufferedReader reader = new BufferedReader(new InputStreamReader(resp.getEntity().getContent(), "UTF-8"));
				String respNo =  reader.readLine();
				YouboraLog.i("Resume: "+"<= " + respNo);
				
				reader.close();
				try{
					// An empty reply or the literal text null counts as 0, which onPostExecute
					// ignores. Non-numeric text throws NumberFormatException, which is caught here
					// and leaves ret null.
					if(respNo == null || respNo.equals("null")){
						ret = 0;
					}else{
						ret = Integer.parseInt(respNo);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				httpClient.getConnectionManager().shutdown();
			}
			return ret;
		}
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// Runs on the UI thread; only a positive value is recorded in resumeTime and forwarded
			// to the callback, so null and 0 produce no call.
			if(result != null && result>0){
				resumeTime = result;
				conf.getCallback().resume(result);
			}
		}
	}
	
	/*
	 * Playtime asyn task
	 */
	class PlaytimeAsyncTask extends AsyncTask<Integer, Void, Void>{

		private String playtimeUri = "http://resume.vendor.example/playTime";
		@Override
		protected Void doInBackground(Integer... params) {
			
			// Once stop is set, the task still sends if it was given any argument, which is how
			// complete's final report gets through.
			if(!stop || params.length!=0){
				
				int curSeconds = streamer.getPlayhead();
					
				// For example, playheads of 12, 0 and 15 are sent as 12, 12 and 15.
				if(curSeconds == 0){
					curSeconds = lastSent;
				}else{
					lastSent = curSeconds;
				}
					
				// The final report replaces the playhead with -1 and sets stop, ending the
				// periodic loop after its current sleep.
				if(params.length>0 && params[0] == -1){
					curSeconds = -1;
					stop();
				}
				
				long rnd = JsonHelper.rndAvoidCache();
				HttpClient httpClient = new DefaultHttpClient();
				httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, "Android");
				
				List<NameValuePair> httpParameters = new ArrayList<NameValuePair>();
				httpParameters.add(new BasicNameValuePair("contentId", contentId ));
				httpParameters.add(new BasicNameValuePair("playTime",   Integer.toString(curSeconds) ));
				httpParameters.add(new BasicNameValuePair("random",   Long.toString(rnd) ));
				httpParameters.add(new BasicNameValuePair("userId",userId));
				
				playtimeUri = playtimeUri + "?" + URLEncodedUtils.format(httpParameters, "utf-8");
				
				HttpGet httpGet = new HttpGet(playtimeUri);
				try {
					// The response is neither read nor checked; only exceptions are logged.
					httpClient.execute(httpGet);
					YouboraLog.i("Resume: Playtime => " + playtimeUri);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}finally{
					httpClient.getConnectionManager().shutdown();
				}
			}
			return null;
		}
	}
}
