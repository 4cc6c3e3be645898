package consent.tcf.encoding

import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadRequest
import java.nio.ByteBuffer

internal class DownloadRequestWithData(
    private val helper: DownloadHelper,
    private val mediaId: String,
) : Function1<Pair<ByteArray, Long>, DownloadRequest> {
    /**
     * The helper's request is rebuilt with the pair's first value as key set id. Other fields are
     * copied.
     */
    override fun invoke(p1: Pair<ByteArray, Long>): DownloadRequest {
        // The second value goes into the request data as 8 bytes
        val byteBuffer = ByteBuffer.allocate(8)
        // ByteBuffer defaults to big-endian, so 1L becomes seven zero bytes followed by 1.
        byteBuffer.putLong(p1.second)
        val downloadRequest = helper.getDownloadRequest(mediaId, byteBuffer.array())
        return downloadRequest.copyWithKeySetId(p1.first) // the first value takes the key set id slot
    }
}
