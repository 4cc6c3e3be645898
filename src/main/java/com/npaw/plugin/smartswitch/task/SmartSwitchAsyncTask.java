// Stand-in for the NPAW Youbora smart switch task
// (com.npaw.plugin.smartswitch.task.SmartSwitchAsyncTask), which no registry here serves. The CDN
// balancer is not asked: the stream keeps its original resource.
package com.npaw.plugin.smartswitch.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import com.npaw.plugin.YouboraMetadata;
import com.npaw.plugin.smartswitch.YouboraSmartSwitch;
import com.npaw.plugin.streamer.StreamerProxy;
import com.npaw.plugin.utils.YouboraLog;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs as an AsyncTask, so doInBackground runs on a worker thread and onPostExecute then runs on
 * the main thread. Neither step reads streamer, context or metadata.
 */
public class SmartSwitchAsyncTask extends AsyncTask<Void, Void, Void> {
    protected final StreamerProxy streamer;
    protected final Context context;
    protected final YouboraSmartSwitch smartSwitch;
    protected final YouboraMetadata metadata;

    public SmartSwitchAsyncTask(StreamerProxy streamer, Context context, YouboraSmartSwitch smartSwitch, YouboraMetadata metadata) {
        this.streamer = streamer;
        this.context = context;
        this.smartSwitch = smartSwitch;
        this.metadata = metadata;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The list gets exactly one entry, the smart switch's original URI, so the resources set
        // on the smart switch name only the original stream.
        List<Uri> resources = new ArrayList<>();
        resources.add(Uri.parse(smartSwitch.getOriginalUri()));
        smartSwitch.setResources(resources);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        YouboraLog.i("Smartswitch: no balancer, keeping the original resource");
        // useOriginal is set before responseReceived, so the original-resource choice is already
        // recorded by the time the response shows as received.
        smartSwitch.setUseOriginal(true);
        smartSwitch.setResponseReceived(true);
    }
}
