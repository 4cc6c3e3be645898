package app.deeplink

import com.google.android.exoplayer2.n_2
import re.e_2
import re.g_2
import sg.l_2
import sg.m_2

/**
 * Every l_2 callback has an empty body, for callers that need a listener but ignore every event.
 */
class NoOpDownloadListener : l_2 {
    override fun p(error: Exception) {
        // NOOP
    }

    override fun u(state: Any, totalDownloadSize: Long) {
        // NOOP
    }

    override fun g(item: e_2) {
        // NOOP
    }

    override fun n(item: e_2) {
        // NOOP
    }

    override fun b(id: String, downloadedSize: Long, totalSize: Long) {
        // NOOP
    }

    override fun B(percents: Long, status: Int) {
        // NOOP
    }

    override fun t(percents: Int, canDeleteItem: Long) {
        // NOOP
    }

    override fun y() {
        // NOOP
    }

    override fun a(followUpActionCode: String) {
        // NOOP
    }

    override fun d(downloadTask: m_2) {
        // NOOP
    }

    override fun A(format: n_2, info: g_2) {
        // NOOP
    }
}
