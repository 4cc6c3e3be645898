package app.counter

import a60.a_2
import annotations.f_2
import annotations.s_2
import annotations.t_2

interface IncrementApi {
    /**
     * The {node} segment matches the "node" name given to nodeId.
     */
    @f_2( "{node}/increment")
    fun increment(
        @s_2("node") nodeId: String, @t_2("token") data: String): a_2

}
