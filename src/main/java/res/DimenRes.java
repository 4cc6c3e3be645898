package res;

/**
 * Resource ids of dimension resources.
 */
public final class DimenRes {

    /**
     * These nineteen ids run consecutively from 2131165837 to 2131165855 in declaration order.
     * Each is still a separate literal that has to match its assigned id, since nothing here
     * checks it.
     */
    public static final int mediarouter_chooser_list_item_padding_bottom = 2131165837; // resource id

    public static final int mediarouter_chooser_list_item_padding_end = 2131165838; // resource id

    public static final int mediarouter_chooser_list_item_padding_start = 2131165839; // resource id

    public static final int mediarouter_chooser_list_item_padding_top = 2131165840; // resource id

    public static final int mr_cast_group_volume_seekbar_height = 2131165841; // resource id

    public static final int mr_cast_meta_art_size = 2131165842; // resource id

    public static final int mr_cast_meta_subtitle_text_size = 2131165843; // resource id

    public static final int mr_cast_route_volume_seekbar_height = 2131165844; // resource id

    public static final int mr_cast_seekbar_thumb_size = 2131165845; // resource id

    public static final int mr_controller_volume_group_list_item_height = 2131165846; // resource id

    public static final int mr_controller_volume_group_list_item_icon_size = 2131165847; // resource id

    public static final int mr_controller_volume_group_list_max_height = 2131165848; // resource id

    public static final int mr_controller_volume_group_list_padding_top = 2131165849; // resource id

    public static final int mr_dialog_fixed_width_major = 2131165850; // resource id

    public static final int mr_dialog_fixed_width_minor = 2131165851; // resource id

    public static final int mr_dynamic_dialog_header_text_size = 2131165852; // resource id

    public static final int mr_dynamic_dialog_route_text_size = 2131165853; // resource id

    public static final int mr_dynamic_dialog_row_height = 2131165854; // resource id

    public static final int mr_dynamic_volume_group_list_item_height = 2131165855; // resource id

}
