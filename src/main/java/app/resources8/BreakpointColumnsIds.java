/*
 * Holds integer identifiers for the breakpoint column value entries and the breakpoint keys entry
 * as static final constants, with values rising down the list. The compiler inlines such
 * constants, so a changed value reaches other classes only when they are recompiled.
 */
package app.resources8;

public final class BreakpointColumnsIds {
    public static final int avatar_update_breakpoint_columns_values = 2130903042;
    public static final int big_square_breakpoint_columns_values = 2130903043;
    public static final int block_breakpoint_keys = 2130903044;
    public static final int card_l_breakpoint_columns_values = 2130903045;
    public static final int card_m_breakpoint_columns_values = 2130903046;
    public static final int card_s_breakpoint_columns_values = 2130903047;
    /**
     * Values are not contiguous: after 2130903047 the next is 2130903051, so 2130903048 to
     * 2130903050 belong to no name here, and no identifier may be derived by adding one to a
     * neighbour.
     */
    public static final int checkable_card_breakpoint_columns_values = 2130903051;
    public static final int cover_horizontal_breakpoint_columns_values = 2130903052;
    public static final int cover_vertical_breakpoint_columns_values = 2130903053;
    public static final int flat_rectangle_breakpoint_columns_values = 2130903056;
    public static final int grid_breakpoint_columns_values = 2130903057;
    public static final int horizontal_card_breakpoint_columns_values = 2130903058;
    public static final int jacket_breakpoint_columns_values = 2130903059;
    public static final int portrait_breakpoint_columns_values = 2130903061;
    public static final int poster_l_breakpoint_columns_values = 2130903062;
    public static final int poster_m_breakpoint_columns_values = 2130903063;
    public static final int poster_s_breakpoint_columns_values = 2130903064;
    public static final int square_breakpoint_columns_values = 2130903067;
    public static final int totem_breakpoint_columns_values = 2130903068;
}
