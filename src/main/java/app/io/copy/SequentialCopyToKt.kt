/*
 * Copies at most managerClass bytes from this channel into serviceType and returns how many bytes
 * were copied. copyToSequentialImpl runs a loop that first tries a direct transfer and otherwise
 * falls back to copyToTail, which moves one pooled buffer's worth of bytes. When copyToTail
 * returns zero, the loop ends.
 */
package app.io.copy

import io.ktor.utils.io.ByteChannelSequentialBase
import io.ktor.utils.io.core.internal.ChunkBuffer

/**
 * 将本通道中最多 managerClass 字节按顺序复制到 serviceType，返回已复制的字节数。
 */
suspend fun ByteChannelSequentialBase.copyToSequentialImpl(
    serviceType: ByteChannelSequentialBase,
    managerClass: Long
): Long {

    // Copying a channel into itself throws IllegalArgumentException.
    require(this !== serviceType) {
        "Failed requirement."
    }
    val startServiceIntent = this.closedCause
    // If the source was closed with a cause, that cause is passed to the destination and nothing
    // is copied.
    if (startServiceIntent != null) {
        serviceType.close(startServiceIntent)
        return 0L
    }

        var i: Long = managerClass
        if (i <= 0L) return managerClass - i
        var hasData: Boolean
        hasData = if (!d.l()) true else z(1)
        if (!hasData) return managerClass - i // 没有可读数据时直接结束
        var intent: Long
        do {
            val availableForRead = d.n() // 源缓冲区中可读的字节数
            if (availableForRead <= i) {
                serviceType.c.n(d)
                val srcCount = availableForRead.toInt()
                serviceType.w(srcCount)
                v(srcCount)
                intent = availableForRead
            } else {
                intent = 0L
            }
            if (intent == 0L) {
                intent = copyToTail(serviceType, i)
                if (intent == 0L) break
            } else if (serviceType.availableForWrite == 0) {
                serviceType.awaitAtLeastNBytesAvailableForWrite(1) // 等待目标可写
            }
            // The result is the limit minus the remainder: with a limit of 10 and 4 bytes copied,
            // i becomes 6 and 4 is returned.
            i -= intent
            if (intent > 0L) serviceType.flush()
            if (i <= 0L) break
            hasData = if (!d.l()) true else z(1)
        } while (hasData)
        return managerClass - i

}

suspend fun ByteChannelSequentialBase.copyToTail(
    serviceType: ByteChannelSequentialBase,
    managerClass: Long
): Long {

    val buffer = ChunkBuffer.Pool.borrow()
    try {
        val bufferSize = buffer.capacity.toLong()
        // With a 4096-byte buffer and a remaining limit of 10000, at most 4096 bytes are read.
        val forRead = if (managerClass > bufferSize) bufferSize else managerClass
        // 读取量不超过缓冲区容量
        buffer.resetForWrite(forRead.toInt())
        val startServiceIntent = readAvailable(buffer)
        // A value of -1 means the source has ended, so 0 is returned and the caller's loop stops.
        if (startServiceIntent != -1) {
            serviceType.writeFully(buffer)
            return startServiceIntent.toLong()
        } else {
            return 0L
        }
    } finally {
        // The buffer goes back to the pool even when reading or writing throws.
        buffer.release(ChunkBuffer.Pool)
    }

}
