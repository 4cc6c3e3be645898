// Stand-in for PagerView of the Airship Android SDK, which no registry here serves: a layout's
// pager, which holds the list that shows its pages.
package com.urbanairship.android.layout.view;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class PagerView extends FrameLayout {
    public RecyclerView view;

    public PagerView(Context context) {
        super(context);
        view = new RecyclerView(context);
        addView(view);
    }
}
