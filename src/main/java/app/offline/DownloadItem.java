package app.offline;

/**
 * An item of the download store; rows that belong to it carry its offline id.
 */
public class DownloadItem {

    public final long offlineId;

    public DownloadItem(long offlineId) {
        this.offlineId = offlineId;
    }
}
