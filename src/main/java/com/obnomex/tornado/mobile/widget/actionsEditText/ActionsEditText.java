/*
 * Text field that lays out a row of action icons as its right compound drawable and sends taps on
 * those icons to the matching action. Init builds the actions picked by a flags attribute.
 * updateDrawables packs the drawables of the visible actions into one LayerDrawable and runs again
 * after each edit and each setError. The field registers itself as its own touch and focus
 * listener and keeps the listeners that callers set. Touches reach the caller's listener only when
 * they miss the icons; focus changes go to the caller first and then to every action.
 */
package com.obnomex.tornado.mobile.widget.actionsEditText;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;


import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import actions.Action;
import actions.NavigationAction;
import actions.ReloadAction;
import actions.WalletAction;

import app.resources4.StyleableIds;

/**
 * A subclass of TextInputEditText that adds support for drawing drawables at the EditText's end (in addition to the usual start, top, and
 * bottom).
 */
public class ActionsEditText extends TextInputEditText implements View.OnTouchListener,
        View.OnFocusChangeListener {

    /**
     * Bit values for the actions attribute, which can be combined; for example, 5 selects reload
     * and wallet.
     */
    private static final int ACTION_RELOAD = 1;
    private static final int ACTION_NAVIGATION = 2;
    private static final int ACTION_WALLET = 4;

    public final ArrayList<Action> actions = new ArrayList<>();
    public int spacing;
    /**
     * getError returns this stored text, not the superclass's error state.
     */
    public CharSequence error = null;
    public OnTouchListener touchListener;
    public OnFocusChangeListener focusListener;
    // Text changes can show or hide actions, so the end drawables are rebuilt after each edit.
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateDrawables();
        }
    };
    public LayerDrawable drawables;

    public ActionsEditText(Context context) {

        super(context);
        init(context, null);
    }

    public ActionsEditText(Context context, AttributeSet attrs) {

        super(context, attrs);
        init(context, attrs);
    }

    public ActionsEditText(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The gap between icons is 8 dp converted to pixels, for example 16 px at density 2.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.ActionsEditText, 0, 0);
            try {
                int flags = array.getInt(StyleableIds.ActionsEditText_actions, 0);
                // count appends the actions in a fixed order (reload, navigation, wallet)
                // whichever bits are set.
                int count = 0;

                if ((flags & ACTION_RELOAD) == ACTION_RELOAD) {
                    ReloadAction action = new ReloadAction(this);
                    actions.add(count, action);
                    if (action.isVisible()) {
                        updateDrawables();
                    }
                    count++;
                }

                if ((flags & ACTION_NAVIGATION) == ACTION_NAVIGATION) {
                    NavigationAction action = new NavigationAction(this);
                    actions.add(count, action);
                    if (action.isVisible()) {
                        updateDrawables();
                    }
                    count++;
                }

                if ((flags & ACTION_WALLET) == ACTION_WALLET) {
                    WalletAction action = new WalletAction(this);
                    actions.add(count, action);
                    if (action.isVisible()) {
                        updateDrawables();
                    }
                }
            } finally {
                // The finally block recycles the TypedArray even if an action constructor throws.
                array.recycle();
            }
        }

        // The super calls are needed because this class's own setter overrides only store the
        // caller's listener and would not register this view.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        super.addTextChangedListener(textWatcher);
    }

    public final void updateDrawables() {
        // Visible actions keep their list order, which is the left-to-right order of the icons and
        // the order that onTouch counts.
        ArrayList<Drawable> drawables = new ArrayList<>();
        for (Action action : actions) {
            if (action.isVisible()) {
                drawables.add(action.getDrawable());
            }
        }

        setDrawables(drawables);
    }

    /**
     * Sets the Drawables (if any) to appear to the right of the text.
     */
    private void setDrawables(List<Drawable> drawables) {

        // With no visible action the array is empty, and an empty LayerDrawable of width 0 is
        // still installed.
        Drawable[] array = new Drawable[drawables.size()];
        drawables.toArray(array);

        this.drawables = new LayerDrawable(array);

        // Width is the sum of the icon widths plus one spacing between each pair, so two 24-px
        // icons with 16-px spacing give 64. Height is the tallest icon, capped at the line height.
        int width = Math.max(0, this.drawables.getNumberOfLayers() - 1) * spacing;
        int height = 0;
        for (int i = 0; i < this.drawables.getNumberOfLayers(); i++) {
            Drawable d = this.drawables.getDrawable(i);
            width += d.getIntrinsicWidth();
            height = Math.max(height, d.getIntrinsicHeight());
            height = Math.min(height, getLineHeight());
        }
        Rect bounds = new Rect(0, 0, width, height);

        int accumulatedWidth = 0;
        for (int i = 0; i < this.drawables.getNumberOfLayers(); i++) {
            Drawable d = this.drawables.getDrawable(i);
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();
            d.setBounds(0, 0, dw, dh);
            // Each layer is centred vertically and inset from the left by the width of the icons
            // placed before it; the right inset fills the rest. In the 64-px example the first
            // icon gets insets 0 and 40, and the second gets 40 and 0.
            int topBottomInsets = (bounds.height() - dh) / 2;
            int rightLeftInsets = bounds.width() - accumulatedWidth - dw;
            this.drawables.setLayerInset(i, accumulatedWidth, topBottomInsets, rightLeftInsets, topBottomInsets);
            accumulatedWidth += (spacing + dw);
        }
        this.drawables.setBounds(bounds);
        // Only the right slot (index 2) is replaced; the left, top and bottom drawables are passed
        // back unchanged.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], this.drawables, getCompoundDrawables()[3]);
    }

    // Getters
    @Override
    public CharSequence getError() {

        return error;
    }

    // Touch listener
    @Override
    public final boolean onTouch(View view, MotionEvent event) {

        // get the Drawable (if any) at the end of the EditText element
        Drawable d = getCompoundDrawables()[2];
        if (d != null) {
            // The hit test measures the stored drawables field rather than d.
            int index = detectIndex(event, d);
            if (index > -1) {
                // Only ACTION_UP runs the action, but every event over an icon returns true, so
                // the caller's listener never sees those events.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int i = 0;
                    // index counts visible actions only, which matches the order of the layers
                    // built by updateDrawables.
                    for (Action action : actions) {
                        if (action.isVisible()) {
                            if (i == index) {
                                action.onClick();
                                break;
                            }
                            i++;
                        }
                    }
                }
                // action found, no need to delegate
                return true;
            }
        }

        return touchListener != null && touchListener.onTouch(view, event);
    }

    // Index of the visible action under the touch, or -1
    private int detectIndex(MotionEvent event, Drawable drawable) {

        LayerDrawable d = drawables;
        Point drawablePosition = new Point((int) event.getX(), (int) event.getY());

        // The strip is taken to end at the right padding and to span the LayerDrawable's intrinsic
        // width; a touch at or left of its start is a miss.
        int drawableX = getWidth() - getPaddingRight() - d.getIntrinsicWidth();
        if (drawableX >= drawablePosition.x) {
            return -1;
        }

        int offset = drawableX;
        int index = -1;
        for (int i = 0; i < d.getNumberOfLayers(); i++) {
            // Each layer claims its icon width plus the spacing after it, so a tap in a gap goes
            // to the icon on its left. With 24-px icons and 16-px spacing, x offsets 0–39 give
            // index 0 and 40–79 give index 1; past the last range the result stays -1.
            offset += d.getDrawable(i).getIntrinsicWidth() + spacing;

            if (drawablePosition.x < offset) {
                index = i;
                break;
            }
        }

        return index;
    }

    // Focus listener
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {

        // The caller's listener runs first, and then every action is told about the focus change.
        if (focusListener != null) {
            focusListener.onFocusChange(view, hasFocus);
        }

        for (Action action : actions) {
            action.onFocusChanged();
        }
    }

    // Setters
    @Override
    public final void setError(CharSequence text, Drawable icon) {

        // Rebuilding re-checks each action's isVisible, so the icon row follows the new error
        // state.
        error = text;
        updateDrawables();
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {

        // Only the listener is stored; the listener registered in init stays in place and forwards
        // to it.
        focusListener = listener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {

        touchListener = listener;
    }
}
