/*
 * Named int constants for style resource identifiers. Like other compile-time constants, their
 * values are copied into each class that uses them.
 */
package app.resources.attrs;

public final class StyleRes {

    public static final int TextAppearance_Compat_Notification = 2132083304;
    public static final int TextAppearance_Compat_Notification_Info = 2132083305;
    public static final int TextAppearance_Compat_Notification_Line2 = 2132083307;
    public static final int TextAppearance_Compat_Notification_Time = 2132083310;
    public static final int TextAppearance_Compat_Notification_Title = 2132083312;
    public static final int Widget_Compat_NotificationActionContainer = 2132083879;
    public static final int Widget_Compat_NotificationActionText = 2132083880;
    public static final int Widget_Support_CoordinatorLayout = 2132084166;
}
