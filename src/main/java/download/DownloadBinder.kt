package download

import fr.m6.tornado.template.TornadoTemplate

/**
 * Shows a download's state on a template.
 */
interface DownloadBinder {
    fun bind(tornadoTemplate: TornadoTemplate, downloadId: String?)
}
