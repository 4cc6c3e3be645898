/*
 * Shows the config-driven profile menu, or the fixed settings menu when the config yields none, so
 * show is always called on a non-null menu.
 */
package fr.m6.m6replay.helper;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

public class ToolbarHelper {

    public static void showMenu(Context context, View v) {
        PopupMenu menu = MenuHelper.createMenu(context, v);
        if (menu == null) {
            menu = MenuHelper.createDefaultMenu(context, v);
        }

        menu.show();
    }
}
