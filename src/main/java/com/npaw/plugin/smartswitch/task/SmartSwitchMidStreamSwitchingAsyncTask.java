// Stand-in for the NPAW Youbora mid-stream switch task
// (com.npaw.plugin.smartswitch.task.SmartSwitchMidStreamSwitchingAsyncTask), which no registry here
// serves. With no balancer there is no other resource to switch to: the original one stays.
package com.npaw.plugin.smartswitch.task;

import android.content.Context;
import android.os.AsyncTask;
import com.npaw.plugin.YouboraMetadata;
import com.npaw.plugin.smartswitch.YouboraSmartSwitch;
import com.npaw.plugin.streamer.StreamerProxy;
import com.npaw.plugin.utils.YouboraLog;

public class SmartSwitchMidStreamSwitchingAsyncTask extends AsyncTask<Integer, Void, Void> {
    protected final StreamerProxy streamer;
    protected final Context context;
    protected final YouboraSmartSwitch smartSwitch;
    protected final YouboraMetadata metadata;

    public SmartSwitchMidStreamSwitchingAsyncTask(StreamerProxy streamer, Context context, YouboraSmartSwitch smartSwitch, YouboraMetadata metadata) {
        this.streamer = streamer;
        this.context = context;
        this.smartSwitch = smartSwitch;
        this.metadata = metadata;
    }

    @Override
    protected Void doInBackground(Integer... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        YouboraLog.i("Smartswitch: no balancer, keeping the original resource");
        smartSwitch.setUseOriginal(true);
    }
}
