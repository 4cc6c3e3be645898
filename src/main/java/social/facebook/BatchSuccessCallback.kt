/*
 * Handles a batch Graph response by passing each pending item's request to AnrReportUtils.report,
 * but only when there is no error and the JSON has success set to true.
 */
package social.facebook

import app.anr.AnrReportUtils
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONException

class BatchSuccessCallback(
    val items: ArrayList<PendingRequest>
) : GraphRequest.Callback {

    override
    fun onCompleted(response: GraphResponse) {
        try {
            if (response.error == null) {
                val jsonObject = response.jsonObject
                // getBoolean throws JSONException when success is missing or not a boolean; the
                // catch below then swallows it, so nothing is reported.
                if (jsonObject != null && jsonObject.getBoolean("success")) {
                    for (item in items) {
                        AnrReportUtils.report(item.request)
                    }
                }
            }
        } catch (e: JSONException) {
        }
    }
}
