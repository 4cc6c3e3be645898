package app.io.copy

import io.ktor.utils.io.ByteBufferChannel

/**
 * source comes from channel.resolveChannelInstance() once, at construction.
 */
class ChannelReader(channel: ByteBufferChannel) {

    var source = channel.resolveChannelInstance()

    init {
        // 读取当前状态，结果未被使用
        val current = source.currentState().capacity
    }

}
