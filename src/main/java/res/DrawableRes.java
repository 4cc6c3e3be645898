package res;

/**
 * Resource ids of drawable resources.
 */
public final class DrawableRes {

    /**
     * Each value has to equal the id assigned to the drawable of that name, and nothing here
     * checks that. A mismatch loads a different image or fails at lookup. Across the whole class,
     * ids strictly increase in declaration order.
     */
    public static final int ic_audiotrack_dark = 2131231108; // resource id
    public static final int ic_audiotrack_light = 2131231109; // resource id
    public static final int ic_checked_checkbox = 2131231110; // resource id
    /**
     * The ids jump here from 2131231110 to 2131231337, and the values between belong to no
     * constant in this class. No id can be worked out from a neighbour across a jump.
     */
    public static final int ic_dialog_close_dark = 2131231337; // resource id
    public static final int ic_dialog_close_light = 2131231338; // resource id
    /**
     * There are sixteen collapse frames, 00 to 15, each one above the last. Frame n is 2131231339
     * + n, ending at 2131231354. Frame numbers are zero-padded to two digits, so name order and
     * frame order agree.
     */
    public static final int ic_group_collapse_00 = 2131231339; // resource id
    public static final int ic_group_collapse_01 = 2131231340; // resource id
    public static final int ic_group_collapse_02 = 2131231341; // resource id
    public static final int ic_group_collapse_03 = 2131231342; // resource id
    public static final int ic_group_collapse_04 = 2131231343; // resource id
    public static final int ic_group_collapse_05 = 2131231344; // resource id
    public static final int ic_group_collapse_06 = 2131231345; // resource id
    public static final int ic_group_collapse_07 = 2131231346; // resource id
    public static final int ic_group_collapse_08 = 2131231347; // resource id
    public static final int ic_group_collapse_09 = 2131231348; // resource id
    public static final int ic_group_collapse_10 = 2131231349; // resource id
    public static final int ic_group_collapse_11 = 2131231350; // resource id
    public static final int ic_group_collapse_12 = 2131231351; // resource id
    public static final int ic_group_collapse_13 = 2131231352; // resource id
    public static final int ic_group_collapse_14 = 2131231353; // resource id
    public static final int ic_group_collapse_15 = 2131231354; // resource id
    /**
     * Expand frames begin right after collapse frame 15. Frame n is 2131231355 + n, so frame 15 is
     * 2131231370. Collapse and expand have the same count, 16, and the same numbering.
     */
    public static final int ic_group_expand_00 = 2131231355; // resource id
    public static final int ic_group_expand_01 = 2131231356; // resource id
    public static final int ic_group_expand_02 = 2131231357; // resource id
    public static final int ic_group_expand_03 = 2131231358; // resource id
    public static final int ic_group_expand_04 = 2131231359; // resource id
    public static final int ic_group_expand_05 = 2131231360; // resource id
    public static final int ic_group_expand_06 = 2131231361; // resource id
    public static final int ic_group_expand_07 = 2131231362; // resource id
    public static final int ic_group_expand_08 = 2131231363; // resource id
    public static final int ic_group_expand_09 = 2131231364; // resource id
    public static final int ic_group_expand_10 = 2131231365; // resource id
    public static final int ic_group_expand_11 = 2131231366; // resource id
    public static final int ic_group_expand_12 = 2131231367; // resource id
    public static final int ic_group_expand_13 = 2131231368; // resource id
    public static final int ic_group_expand_14 = 2131231369; // resource id
    public static final int ic_group_expand_15 = 2131231370; // resource id
    /**
     * This is another jump, from 2131231370 to 2131231376, so media ids cannot be reached by
     * counting on from the expand frames.
     */
    public static final int ic_media_pause_dark = 2131231376; // resource id
    public static final int ic_media_pause_light = 2131231377; // resource id
    public static final int ic_media_play_dark = 2131231378; // resource id
    public static final int ic_media_play_light = 2131231379; // resource id
    public static final int ic_media_stop_dark = 2131231380; // resource id
    public static final int ic_media_stop_light = 2131231381; // resource id
    /**
     * Connected frames 00 to 30 each have a dark and a light id, interleaved with dark first.
     * Frame n dark is 2131231384 + 2n and its light is one more, so frame 10 dark is 2131231404
     * and frame 30 light is 2131231445. That makes 62 ids with no jump. Any lookup of a frame by
     * offset depends on exactly this spacing.
     */
    public static final int ic_mr_button_connected_00_dark = 2131231384; // resource id
    public static final int ic_mr_button_connected_00_light = 2131231385; // resource id
    public static final int ic_mr_button_connected_01_dark = 2131231386; // resource id
    public static final int ic_mr_button_connected_01_light = 2131231387; // resource id
    public static final int ic_mr_button_connected_02_dark = 2131231388; // resource id
    public static final int ic_mr_button_connected_02_light = 2131231389; // resource id
    public static final int ic_mr_button_connected_03_dark = 2131231390; // resource id
    public static final int ic_mr_button_connected_03_light = 2131231391; // resource id
    public static final int ic_mr_button_connected_04_dark = 2131231392; // resource id
    public static final int ic_mr_button_connected_04_light = 2131231393; // resource id
    public static final int ic_mr_button_connected_05_dark = 2131231394; // resource id
    public static final int ic_mr_button_connected_05_light = 2131231395; // resource id
    public static final int ic_mr_button_connected_06_dark = 2131231396; // resource id
    public static final int ic_mr_button_connected_06_light = 2131231397; // resource id
    public static final int ic_mr_button_connected_07_dark = 2131231398; // resource id
    public static final int ic_mr_button_connected_07_light = 2131231399; // resource id
    public static final int ic_mr_button_connected_08_dark = 2131231400; // resource id
    public static final int ic_mr_button_connected_08_light = 2131231401; // resource id
    public static final int ic_mr_button_connected_09_dark = 2131231402; // resource id
    public static final int ic_mr_button_connected_09_light = 2131231403; // resource id
    public static final int ic_mr_button_connected_10_dark = 2131231404; // resource id
    public static final int ic_mr_button_connected_10_light = 2131231405; // resource id
    public static final int ic_mr_button_connected_11_dark = 2131231406; // resource id
    public static final int ic_mr_button_connected_11_light = 2131231407; // resource id
    public static final int ic_mr_button_connected_12_dark = 2131231408; // resource id
    public static final int ic_mr_button_connected_12_light = 2131231409; // resource id
    public static final int ic_mr_button_connected_13_dark = 2131231410; // resource id
    public static final int ic_mr_button_connected_13_light = 2131231411; // resource id
    public static final int ic_mr_button_connected_14_dark = 2131231412; // resource id
    public static final int ic_mr_button_connected_14_light = 2131231413; // resource id
    public static final int ic_mr_button_connected_15_dark = 2131231414; // resource id
    public static final int ic_mr_button_connected_15_light = 2131231415; // resource id
    public static final int ic_mr_button_connected_16_dark = 2131231416; // resource id
    public static final int ic_mr_button_connected_16_light = 2131231417; // resource id
    public static final int ic_mr_button_connected_17_dark = 2131231418; // resource id
    public static final int ic_mr_button_connected_17_light = 2131231419; // resource id
    public static final int ic_mr_button_connected_18_dark = 2131231420; // resource id
    public static final int ic_mr_button_connected_18_light = 2131231421; // resource id
    public static final int ic_mr_button_connected_19_dark = 2131231422; // resource id
    public static final int ic_mr_button_connected_19_light = 2131231423; // resource id
    public static final int ic_mr_button_connected_20_dark = 2131231424; // resource id
    public static final int ic_mr_button_connected_20_light = 2131231425; // resource id
    public static final int ic_mr_button_connected_21_dark = 2131231426; // resource id
    public static final int ic_mr_button_connected_21_light = 2131231427; // resource id
    public static final int ic_mr_button_connected_22_dark = 2131231428; // resource id
    public static final int ic_mr_button_connected_22_light = 2131231429; // resource id
    public static final int ic_mr_button_connected_23_dark = 2131231430; // resource id
    public static final int ic_mr_button_connected_23_light = 2131231431; // resource id
    public static final int ic_mr_button_connected_24_dark = 2131231432; // resource id
    public static final int ic_mr_button_connected_24_light = 2131231433; // resource id
    public static final int ic_mr_button_connected_25_dark = 2131231434; // resource id
    public static final int ic_mr_button_connected_25_light = 2131231435; // resource id
    public static final int ic_mr_button_connected_26_dark = 2131231436; // resource id
    public static final int ic_mr_button_connected_26_light = 2131231437; // resource id
    public static final int ic_mr_button_connected_27_dark = 2131231438; // resource id
    public static final int ic_mr_button_connected_27_light = 2131231439; // resource id
    public static final int ic_mr_button_connected_28_dark = 2131231440; // resource id
    public static final int ic_mr_button_connected_28_light = 2131231441; // resource id
    public static final int ic_mr_button_connected_29_dark = 2131231442; // resource id
    public static final int ic_mr_button_connected_29_light = 2131231443; // resource id
    public static final int ic_mr_button_connected_30_dark = 2131231444; // resource id
    public static final int ic_mr_button_connected_30_light = 2131231445; // resource id
    /**
     * Connecting frames use the same interleaved layout and start one past connected frame 30
     * light. Frame n dark is 2131231446 + 2n and its light is one more, so frame 30 light is
     * 2131231507. This is again 62 ids.
     */
    public static final int ic_mr_button_connecting_00_dark = 2131231446; // resource id
    public static final int ic_mr_button_connecting_00_light = 2131231447; // resource id
    public static final int ic_mr_button_connecting_01_dark = 2131231448; // resource id
    public static final int ic_mr_button_connecting_01_light = 2131231449; // resource id
    public static final int ic_mr_button_connecting_02_dark = 2131231450; // resource id
    public static final int ic_mr_button_connecting_02_light = 2131231451; // resource id
    public static final int ic_mr_button_connecting_03_dark = 2131231452; // resource id
    public static final int ic_mr_button_connecting_03_light = 2131231453; // resource id
    public static final int ic_mr_button_connecting_04_dark = 2131231454; // resource id
    public static final int ic_mr_button_connecting_04_light = 2131231455; // resource id
    public static final int ic_mr_button_connecting_05_dark = 2131231456; // resource id
    public static final int ic_mr_button_connecting_05_light = 2131231457; // resource id
    public static final int ic_mr_button_connecting_06_dark = 2131231458; // resource id
    public static final int ic_mr_button_connecting_06_light = 2131231459; // resource id
    public static final int ic_mr_button_connecting_07_dark = 2131231460; // resource id
    public static final int ic_mr_button_connecting_07_light = 2131231461; // resource id
    public static final int ic_mr_button_connecting_08_dark = 2131231462; // resource id
    public static final int ic_mr_button_connecting_08_light = 2131231463; // resource id
    public static final int ic_mr_button_connecting_09_dark = 2131231464; // resource id
    public static final int ic_mr_button_connecting_09_light = 2131231465; // resource id
    public static final int ic_mr_button_connecting_10_dark = 2131231466; // resource id
    public static final int ic_mr_button_connecting_10_light = 2131231467; // resource id
    public static final int ic_mr_button_connecting_11_dark = 2131231468; // resource id
    public static final int ic_mr_button_connecting_11_light = 2131231469; // resource id
    public static final int ic_mr_button_connecting_12_dark = 2131231470; // resource id
    public static final int ic_mr_button_connecting_12_light = 2131231471; // resource id
    public static final int ic_mr_button_connecting_13_dark = 2131231472; // resource id
    public static final int ic_mr_button_connecting_13_light = 2131231473; // resource id
    public static final int ic_mr_button_connecting_14_dark = 2131231474; // resource id
    public static final int ic_mr_button_connecting_14_light = 2131231475; // resource id
    public static final int ic_mr_button_connecting_15_dark = 2131231476; // resource id
    public static final int ic_mr_button_connecting_15_light = 2131231477; // resource id
    public static final int ic_mr_button_connecting_16_dark = 2131231478; // resource id
    public static final int ic_mr_button_connecting_16_light = 2131231479; // resource id
    public static final int ic_mr_button_connecting_17_dark = 2131231480; // resource id
    public static final int ic_mr_button_connecting_17_light = 2131231481; // resource id
    public static final int ic_mr_button_connecting_18_dark = 2131231482; // resource id
    public static final int ic_mr_button_connecting_18_light = 2131231483; // resource id
    public static final int ic_mr_button_connecting_19_dark = 2131231484; // resource id
    public static final int ic_mr_button_connecting_19_light = 2131231485; // resource id
    public static final int ic_mr_button_connecting_20_dark = 2131231486; // resource id
    public static final int ic_mr_button_connecting_20_light = 2131231487; // resource id
    public static final int ic_mr_button_connecting_21_dark = 2131231488; // resource id
    public static final int ic_mr_button_connecting_21_light = 2131231489; // resource id
    public static final int ic_mr_button_connecting_22_dark = 2131231490; // resource id
    public static final int ic_mr_button_connecting_22_light = 2131231491; // resource id
    public static final int ic_mr_button_connecting_23_dark = 2131231492; // resource id
    public static final int ic_mr_button_connecting_23_light = 2131231493; // resource id
    public static final int ic_mr_button_connecting_24_dark = 2131231494; // resource id
    public static final int ic_mr_button_connecting_24_light = 2131231495; // resource id
    public static final int ic_mr_button_connecting_25_dark = 2131231496; // resource id
    public static final int ic_mr_button_connecting_25_light = 2131231497; // resource id
    public static final int ic_mr_button_connecting_26_dark = 2131231498; // resource id
    public static final int ic_mr_button_connecting_26_light = 2131231499; // resource id
    public static final int ic_mr_button_connecting_27_dark = 2131231500; // resource id
    public static final int ic_mr_button_connecting_27_light = 2131231501; // resource id
    public static final int ic_mr_button_connecting_28_dark = 2131231502; // resource id
    public static final int ic_mr_button_connecting_28_light = 2131231503; // resource id
    public static final int ic_mr_button_connecting_29_dark = 2131231504; // resource id
    public static final int ic_mr_button_connecting_29_light = 2131231505; // resource id
    public static final int ic_mr_button_connecting_30_dark = 2131231506; // resource id
    public static final int ic_mr_button_connecting_30_light = 2131231507; // resource id
    /**
     * These ids continue with no jump from connecting frame 30 light: 2131231508 to 2131231512,
     * with dark before light in each pair.
     */
    public static final int ic_mr_button_disabled_dark = 2131231508; // resource id
    public static final int ic_mr_button_disabled_light = 2131231509; // resource id
    public static final int ic_mr_button_disconnected_dark = 2131231510; // resource id
    public static final int ic_mr_button_disconnected_light = 2131231511; // resource id
    public static final int ic_mr_button_grey = 2131231512; // resource id
    /**
     * The ids jump from 2131231512 to 2131231524 here.
     */
    public static final int ic_unchecked_checkbox = 2131231524; // resource id
    public static final int ic_vol_mute = 2131231525; // resource id
    /**
     * The speaker dark and light ids are not neighbours: 2131231526 and 2131231529 have the
     * speaker_group pair between them. So a light id is not always its dark id plus one, and each
     * variant needs its own constant.
     */
    public static final int ic_vol_type_speaker_dark = 2131231526; // resource id
    public static final int ic_vol_type_speaker_group_dark = 2131231527; // resource id
    public static final int ic_vol_type_speaker_group_light = 2131231528; // resource id
    public static final int ic_vol_type_speaker_light = 2131231529; // resource id
    public static final int ic_vol_type_tv_dark = 2131231530; // resource id
    public static final int ic_vol_type_tv_light = 2131231531; // resource id
    public static final int ic_vol_unmute = 2131231532; // resource id
    /**
     * The ids jump from 2131231532 to 2131231658. From here to the end they run one apart up to
     * 2131231685, with dark before light in each pair.
     */
    public static final int mr_button_connected_dark = 2131231658; // resource id
    public static final int mr_button_connected_light = 2131231659; // resource id
    public static final int mr_button_connecting_dark = 2131231660; // resource id
    public static final int mr_button_connecting_light = 2131231661; // resource id
    public static final int mr_button_dark = 2131231662; // resource id
    public static final int mr_button_dark_static = 2131231663; // resource id
    public static final int mr_button_light = 2131231664; // resource id
    public static final int mr_button_light_static = 2131231665; // resource id
    public static final int mr_cast_checkbox = 2131231666; // resource id
    public static final int mr_cast_group_seekbar_track = 2131231667; // resource id
    public static final int mr_cast_mute_button = 2131231668; // resource id
    public static final int mr_cast_route_seekbar_track = 2131231669; // resource id
    public static final int mr_cast_stop = 2131231670; // resource id
    public static final int mr_cast_thumb = 2131231671; // resource id
    public static final int mr_dialog_close_dark = 2131231672; // resource id
    public static final int mr_dialog_close_light = 2131231673; // resource id
    public static final int mr_dialog_material_background_dark = 2131231674; // resource id
    public static final int mr_dialog_material_background_light = 2131231675; // resource id
    public static final int mr_group_collapse = 2131231676; // resource id
    public static final int mr_group_expand = 2131231677; // resource id
    public static final int mr_media_pause_dark = 2131231678; // resource id
    public static final int mr_media_pause_light = 2131231679; // resource id
    public static final int mr_media_play_dark = 2131231680; // resource id
    public static final int mr_media_play_light = 2131231681; // resource id
    public static final int mr_media_stop_dark = 2131231682; // resource id
    public static final int mr_media_stop_light = 2131231683; // resource id
    public static final int mr_vol_type_audiotrack_dark = 2131231684; // resource id
    public static final int mr_vol_type_audiotrack_light = 2131231685; // resource id

}
