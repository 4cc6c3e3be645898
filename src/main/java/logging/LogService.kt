package logging

import annotations.o_2
import annotations.s_2
import annotations.t_2

interface LogService {

    /**
     * The {platform} and {category} placeholders in the path match the names given to the first
     * two parameters.
     */
    @o_2("gelf/log/{platform}/{category}")
    fun postLog(
        @s_2("platform") platform: String,
        @s_2("category") category: String,
        @t_2("token") key: String,
        @q90.a_2 params: Map<String, @JvmSuppressWildcards Any>
    ): a60.a_2
}
