/*
 * Keeps a concurrency session alive by pinging a server. cpingPeriodic starts a thread that
 * launches a CPingAsyncTask every 10 seconds until stop() is called. Each task sends the
 * configuration values and the session id as a GET query and reads the first line of the reply.
 * Only a reply of "1" counts as failure; onPostExecute then sets HttpManager's disconnect flag and
 * calls the configured callback. Any other reply, an error, or a stopped controller counts as
 * success.
 */
package com.npaw.plugin.concurrency;

import android.os.AsyncTask;

import com.npaw.plugin.http.HttpManager;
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

public class YouboraConcurrencyController {

    private YouboraConcurrencyConfiguration conf;
    private long sessionId;
    /**
     * Milliseconds slept between task launches; the loop does not wait for the previous request to
     * finish.
     */
    private final long period = 10000L;
    private long tLast;
    private boolean stop = false;

    public YouboraConcurrencyController(YouboraConcurrencyConfiguration conf) {
        this.conf = conf;
        // Chosen once per controller, so every ping from this instance reports the same session.
        this.sessionId = JsonHelper.rndAvoidCache();
    }

    /**
     * Each call starts another loop thread; all loops read the same stop flag, so one stop() ends
     * them all.
     */
    public void cpingPeriodic() {
        Thread th = new Thread(cPingProcess);
        th.start();
    }

    private Runnable cPingProcess = new Runnable() {
        @Override
        public void run() {
            YouboraLog.d("Start cping");
            // The flag is checked once per round, so after stop() the loop can still wait out a
            // sleep of up to 10 seconds.
            while (!stop) {
                try {
                    cping();
                    Thread.sleep(period);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            YouboraLog.d("End cping");
        }
    };

    private void cping() {
        CPingAsyncTask cPing = new CPingAsyncTask();
        cPing.execute((Void) null);
    }

    public void stop() {
        this.stop = true;
    }

    class CPingAsyncTask extends AsyncTask<Void, Void, Boolean> {

        private String cpinguri = "http://pc.youbora.com/cping";

        @Override
        protected Boolean doInBackground(Void... params) {

            // Skip the request once the controller has been stopped
            if (!stop) {
                HttpClient httpClient = new DefaultHttpClient();
                httpClient.getParams().setParameter("http.useragent", "Android");

                List<NameValuePair> httpParameters = new ArrayList<NameValuePair>();
                httpParameters.add(new BasicNameValuePair("concurrencyCode", conf.getConcurrencyCode()));
                httpParameters.add(new BasicNameValuePair("concurrencyMaxCount", Integer.toString(conf.getcMaxCount())));
                httpParameters.add(new BasicNameValuePair("concurrencySessionId", Long.toString(sessionId)));
                httpParameters.add(new BasicNameValuePair("accountCode", conf.getSystemCode()));
                // The query is appended to this task's own URI field; each ping uses a new task,
                // so the URI carries one query.
                cpinguri = cpinguri + "?" + URLEncodedUtils.format(httpParameters, "utf-8");
                YouboraLog.i("Concurrency =>  " + cpinguri);

                HttpGet httpGet = new HttpGet(cpinguri);

                try {
                    HttpResponse resp = httpClient.execute(httpGet);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(resp.getEntity().getContent(), "UTF-8"));
                    String respNo = reader.readLine();
                    YouboraLog.i("Concurrency <= CPing " + respNo);
                    reader.close();
                    tLast = System.currentTimeMillis();
                    // "0" gives true, "1" gives false, and anything else, including a null line
                    // from an empty body, gives true.
                    if (respNo != null && respNo.equals("0")) {
                        return true;
                    } else if (respNo != null && respNo.equals("1")) {
                        return false;
                    } else {
                        return true;
                    }
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every outcome, including the returns above, so the client's
                    // connections are released.
                    httpClient.getConnectionManager().shutdown();
                }
            }
            // Reached when the controller was stopped or the request threw; either way no
            // disconnect follows.
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // Runs on the main thread after doInBackground; false comes only from a "1" reply.
            if (!success) {
                HttpManager.getInstance().setDisconnect(true);
                if (conf.getCallback() != null) {
                    conf.getCallback().concurrencyDisconnect();
                }
            }
        }
    }
}
