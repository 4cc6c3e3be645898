package app.io.copy

import p50.a_2

/**
 * source comes from channel.U() once, at construction.
 */
class ChannelReader(channel: a_2) {

    var source = channel.U()

    init {
        // 读取当前状态，结果未被使用
        val current = source.E().b
    }

}
