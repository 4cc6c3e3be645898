/*
 * Handles a click on the totem list's "more" cell by asking the adapter to append the next page.
 */
package app.folder;

import android.view.View;

public final class TotemMoreClickListener implements View.OnClickListener {

    public final TotemAdapter adapter;

    public TotemMoreClickListener(TotemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.appendPage();
    }
}
