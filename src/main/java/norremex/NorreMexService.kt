package norremex

import a60.t_2

import fr.m6.m6replay.feature.norremex.data.model.NorreMex

import annotations.c_2
import annotations.e_2
import annotations.f_2
import annotations.o_2
import annotations.s_2

interface  NorreMexService {
    /**
     * Both calls use the same path, with platformCode and uid filling its placeholders.
     */
    @pc.a_2
    @f_2("platforms/{platformCode}/users/{uid}/norremex")
    fun getNorreMex(
        @s_2("platformCode") platformCode: String,
        @s_2("uid") uid: String
    ): t_2<NorreMex>

    /**
     * Sends a Boolean under the "parental_filter" key, whatever the parameter name says.
     */
    @pc.a_2
    @e_2
    @o_2("platforms/{platformCode}/users/{uid}/norremex")
    fun updateNorreMex(
        @s_2("platformCode") platformCode: String,
        @s_2("uid") uid: String,
        @c_2("parental_filter") norreMexPassword: Boolean
    ): a60.a_2
}
