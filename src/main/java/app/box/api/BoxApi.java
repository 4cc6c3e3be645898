package app.box.api;

import a60.t_2;

import annotation.Authenticated;

import app.box.Box;

import java.util.List;

import m90.x_2;

import annotations.b_2;
import annotations.c_2;
import annotations.e_2;
import annotations.f_2;
import annotations.o_2;
import annotations.s_2;

public interface BoxApi {
    @Authenticated
    @b_2("platforms/{platformCode}/users/{uid}/boxTypes/{boxType}/boxIds/{boxId}")
    a60.a_2 deleteBox(@s_2("platformCode") String platformCode, @s_2("uid") String uid, @s_2("boxType") String boxType, @s_2("boxId") String boxId);

    @Authenticated
    @f_2("platforms/{platformCode}/users/{uid}/boxes")
    t_2<List<Box>> getBoxes(@s_2("platformCode") String platformCode, @s_2("uid") String uid);

    /**
     * Only pairBox sends a value outside the path: pairToken, under the name pair_token.
     */
    @Authenticated
    @e_2
    @o_2("platforms/{platformCode}/users/{uid}/box")
    t_2<x_2<Box>> pairBox(@s_2("platformCode") String platformCode, @s_2("uid") String uid, @c_2("pair_token") String pairToken);
}
