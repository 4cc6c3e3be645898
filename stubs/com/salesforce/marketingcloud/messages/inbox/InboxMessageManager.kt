// Stand-in for InboxMessageManager of the Salesforce Marketing Cloud SDK, which no registry here
// serves. The SDK fills the inbox from the Marketing Cloud server that the app configures; this
// stand-in fetches it from the server at the configured address (MarketingCloudConfig's
// marketingCloudServerUrl, the app's R.string.salesforce_marketing_url, pointed at this machine):
// refreshInbox sends GET <server>/<application id>/inbox, with the access token as
// "Authorization: Bearer <token>", and reads a JSON array of the messages:
//   [{"id": "m1", "sendDateUtc": 1714557600000, "customKeys": {"ib_title": "...", "ib_body": "..."}}]
// (sendDateUtc in milliseconds since the epoch; it and customKeys may be left out). The messages
// fetched replace those held (in memory); when the server can't be reached or answers an error the
// refresh fails and the messages held stay. The ids of the messages read are kept on the device, in
// the app's preferences ("mcsdk_inbox", "read_ids").
package com.salesforce.marketingcloud.messages.inbox

import android.content.Context
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import java.io.IOException
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

class InboxMessageManager internal constructor(context: Context, private val config: MarketingCloudConfig?) {
    @Volatile
    private var messages = emptyList<InboxMessage>()
    private val preferences = context.getSharedPreferences("mcsdk_inbox", Context.MODE_PRIVATE)
    private val listeners = CopyOnWriteArrayList<InboxResponseListener>()
    private val client = OkHttpClient()

    fun interface InboxResponseListener {
        fun onInboxMessagesChanged(messages: List<InboxMessage>)
    }

    fun interface InboxRefreshListener {
        fun onRefreshComplete(successful: Boolean)
    }

    private val readIds: Set<String>
        get() = preferences.getStringSet("read_ids", null).orEmpty()

    val unreadMessages: List<InboxMessage>
        get() = readIds.let { read -> messages.filter { it.id !in read } }

    fun registerInboxResponseListener(listener: InboxResponseListener) {
        listeners.addIfAbsent(listener)
    }

    fun setMessageRead(id: String) {
        val changed = synchronized(preferences) {
            val read = readIds
            (messages.any { it.id == id } && id !in read).also {
                if (it) preferences.edit().putStringSet("read_ids", read + id).apply()
            }
        }
        if (changed) listeners.forEach { it.onInboxMessagesChanged(messages) }
    }

    /** Fetches the inbox; the inbox listeners then get the messages held, fetched or kept. */
    fun refreshInbox(listener: InboxRefreshListener) {
        val server = config?.marketingCloudServerUrl?.toHttpUrlOrNull()
        if (config == null || server == null) return done(listener, false, "no Marketing Cloud server address")
        val request = Request.Builder()
            .url(server.newBuilder().addPathSegment(config.applicationId.orEmpty()).addPathSegment("inbox").build())
        config.accessToken?.let { request.header("Authorization", "Bearer $it") }
        client.newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = done(listener, false, e.toString())

            override fun onResponse(call: Call, response: Response) {
                val fetched = response.use {
                    if (!it.isSuccessful) null
                    else try { read(JSONArray(it.body!!.string())) } catch (e: JSONException) { null }
                }
                if (fetched == null) return done(listener, false, "HTTP ${response.code}")
                messages = fetched
                done(listener, true, null)
            }
        })
    }

    private fun done(listener: InboxRefreshListener, successful: Boolean, failure: String?) {
        if (!successful) MarketingCloudSdk.log(android.util.Log.WARN, "Inbox refresh failed: $failure")
        listeners.forEach { it.onInboxMessagesChanged(messages) }
        listener.onRefreshComplete(successful)
    }

    private fun read(array: JSONArray): List<InboxMessage> = (0 until array.length()).map { i ->
        val item = array.getJSONObject(i)
        val keys = item.optJSONObject("customKeys")
        InboxMessage(
            item.getString("id"),
            if (item.has("sendDateUtc")) Date(item.getLong("sendDateUtc")) else null,
            keys?.let { k -> k.keys().asSequence().associateWith { k.getString(it) } },
        )
    }
}
