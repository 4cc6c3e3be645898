/*
 * Holds the state of one switching session for a system: configuration, metadata, the candidate
 * resource list, the original resource URI and flags that the switching tasks set. change records
 * the current resource as the original URI and runs SmartSwitchAsyncTask. changeOnError runs
 * SmartSwitchMidStreamSwitchingAsyncTask on the thread pool with argument 10, unless HttpManager
 * reports a disconnection. Both tasks receive this object and use its accessors to read the
 * configuration and to read and update its resources and flags.
 */
package com.npaw.plugin.smartswitch;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.npaw.plugin.YouboraMetadata;
import com.npaw.plugin.http.HttpManager;
import com.npaw.plugin.smartswitch.task.SmartSwitchAsyncTask;
import com.npaw.plugin.smartswitch.task.SmartSwitchMidStreamSwitchingAsyncTask;
import com.npaw.plugin.streamer.StreamerProxy;
import com.npaw.plugin.utils.YouboraLog;

import java.util.ArrayList;
import java.util.List;

public class YouboraSmartSwitch {

	/*
	 * Members
	 */
	private String system;
	private List<Uri> resources;
	private YouboraSmartSwitchConfiguration parameters;
	
	private YouboraMetadata metadata; 
	
	private boolean useOriginal = false;
	private boolean analyticsError = false;
	
	private Uri originalUri;
	
	private boolean responseReceived = false;
	
	/*Constructor*/
	public YouboraSmartSwitch(String system, YouboraSmartSwitchConfiguration parameters, YouboraMetadata metadata){
		this.system = system;
		this.parameters = parameters;
		this.resources = new ArrayList<Uri>();
		this.metadata = metadata; 
	}
	
	public String getSystem() {
		return system;
	}

	public List<Uri> getResources() {
		return resources;
	}

	public void setResources(List<Uri> resources) {
		// This stores the given list itself, so later changes the caller makes to it are seen
		// here.
		this.resources = resources;
	}

	public void change(YouboraMetadata metadata, StreamerProxy streamer,Context ctx) {
		YouboraLog.i("Smartswitch: change");
		// This must run before getOriginalUri, which calls toString on this field and throws
		// NullPointerException while it is still null.
		this.originalUri = Uri.parse(metadata.getResource());
		// This task gets the metadata passed to this call, while changeOnError passes the metadata
		// given to the constructor.
		SmartSwitchAsyncTask getAndChangeTask= new SmartSwitchAsyncTask(streamer, ctx, this, metadata);
		getAndChangeTask.execute((Void) null);
	}
	
	@TargetApi(11)
	public void changeOnError(Context ctx, StreamerProxy streamer) {
		YouboraLog.i("Smartswitch: mid stream switch");
		
		SmartSwitchMidStreamSwitchingAsyncTask loadNext = new SmartSwitchMidStreamSwitchingAsyncTask(streamer, ctx, this,metadata);
		if(!HttpManager.getInstance().isDisconnect()){
			// executeOnExecutor needs API 11, hence the annotation. The thread pool lets the task
			// run alongside other AsyncTasks instead of waiting in the default serial queue. When
			// disconnected, no task runs at all.
			loadNext.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 10);
		}
	}

	public boolean isUseOriginal() {
		return useOriginal;
	}

	public void setUseOriginal(boolean useOriginal) {
		this.useOriginal = useOriginal;
	}

	public YouboraSmartSwitchConfiguration getParameters() {
		return parameters;
	}

	public boolean isAnalyticsError() {
		return analyticsError;
	}

	public void setAnalyticsError(boolean analyticsError) {
		this.analyticsError = analyticsError;
	}

	public String getOriginalUri() {
		return originalUri.toString();
	}
	public void setResponseReceived(boolean responseReceived) {
		this.responseReceived = responseReceived;
	}
	public boolean isResponseReceived() {
		return responseReceived;
	}
}
