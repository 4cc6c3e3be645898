/*
 * Builds a row of one-letter fields from layout resources, plus a trailing field that submits the
 * code on an IME action. The view sizes its own height from its measured width. It then drives
 * focus between the fields: a typed letter moves focus forward and an emptied field moves it back.
 * The selected flag of each field does two jobs: it marks the highlighted background and it picks
 * the current index. When every letter field is filled, or the code is submitted, events go to the
 * presenter of the fragment registered as listener.
 */
package fr.m6.m6replay.feature.pairing.presentation.prompt;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import fr.m6.m6replay.widget.BackPressedInterceptorEditText;

import app.resources4.ColorResources;
import app.resources4.DimenResources;
import app.resources4.DrawableIds;
import app.resources4.LayoutResources;
import app.resources4.StyleableIds;
import app.resources4.ViewIds;

import java.util.ArrayList;
import java.util.Locale;

import pairingevents.CodeEvent;
import pairingevents.PromptEvent;

import pairingprompt.CodeSubmitted;
import pairingprompt.KeepLetterOnlyFilter;

import app.view.ClickBinderKt;

/**
 * Custom view with N {@link EditText}, where N is inflated from XML (default 5 but can be set with the "edit_text_count" attribute),
 * followed by an empty EditText that handles the IME action.
 * Each EditText contains only 1 letter.
 * The view's height is computed so that each text field's width is about 45% of it.
 */
public class PairingPromptEditTextView extends LinearLayout {

    /**
     * The two ends of the tint animation in animateBackground, loaded in init.
     */
    public int highlightedColor;
    public int unhighlightedColor;
    public InputFilter codeFilter;
    /**
     * Used only after a cast to PairingPromptFragment; while it is null, no presenter event is
     * sent.
     */
    public PairingCodeListener listener;

    /**
     * Holds the fields in on-screen order; the last entry is the trailing IME-action field, which
     * getCompletedCode skips.
     */
    public ArrayList<EditText> editTexts = new ArrayList<>();

    /**
     * Declares no methods; registering it only supplies the object that is later cast to the
     * fragment.
     */
    public interface PairingCodeListener {

    }

    public PairingPromptEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every constructor installs the same filter. init shares it with every field it adds, so
        // it must be set before init runs.
        codeFilter = new KeepLetterOnlyFilter(this);
        init(context, attrs);
    }

    public PairingPromptEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        codeFilter = new KeepLetterOnlyFilter(this);
        init(context, attrs);
    }

    public PairingPromptEditTextView(Context context) {
        super(context);
        codeFilter = new KeepLetterOnlyFilter(this);
        init(context, null);
    }

    public PairingPromptEditTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        codeFilter = new KeepLetterOnlyFilter(this);
        init(context, attrs);
    }

    /**
     * Inflates the layout, computes the view's height once it is measured and adds the EditTexts
     */
    public final void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(LayoutResources.pairing_prompt_edit_text, this, true);
        // Stays 5 when no attributes are given or the attribute is absent.
        int editTextCount = 5;

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(
                    attrs,
                    StyleableIds.PairingPromptEditTextView,
                    0, 0);
            try {
                editTextCount = typedArray.getInteger(StyleableIds.PairingPromptEditTextView_edit_text_count,
                        5);
            } finally {
                typedArray.recycle();
            }
        }

        setWeightSum(editTextCount);
        // because view has no dimensions (since EditText don't have and are wrap_content)
        // we need to compute root view's height (or more exactly width because of the constraints)
        // with the "editTextCount" value (default 5 but can be set from XML)
        final int finalEditTextCount = editTextCount;
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public final boolean onPreDraw() {
                float width = getWidth();
                // Before layout the width is 0, so the listener stays registered and returns true
                // to let drawing go on. Once a width exists it removes itself, so the height is
                // set only once.
                if (width > 0) {
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    final float marginRight =
                            getResources().getDimension(DimenResources.pairing_prompt_edit_text_margin_right);
                    final float marginLeft =
                            getResources().getDimension(DimenResources.pairing_prompt_edit_text_margin_left);
                    final float totalMargin = marginLeft + marginRight;
                    // Example: width 600 with 10 of margin per field and 5 fields gives (600 - 50)
                    // / 5 = 110, and a height of 110 / 0.45 = 244 after the int cast.
                    float editTextWidth = (float) ((width - (totalMargin * finalEditTextCount)) / finalEditTextCount);
                    float testLengthHeightRatio = 0.45f;
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    layoutParams.height = (int) (editTextWidth / testLengthHeightRatio);
                    setLayoutParams(layoutParams);
                }
                return true;
            }
        });

        highlightedColor = ResourcesCompat.getColor(getResources(), ColorResources.pairing_code_edit_text_overlay_highlighted, null);
        unhighlightedColor = ResourcesCompat.getColor(getResources(), ColorResources.pairing_code_edit_text_overlay_unhighlighted, null);

        ViewGroup parent = view.findViewById(ViewIds.edit_text_parent);

        // Add N normal EditText programmatically (but only inflate layout from XML)
        for (int i = 0; i < editTextCount; ++i) {
            // Letter fields get no editor-action listener; only the trailing field submits.
            addEditText(parent, LayoutResources.pairing_prompt_edit_text_item, false);
        }

        // Add an empty EditText at the end, which handles the IME action
        addEditText(parent, LayoutResources.pairing_prompt_edit_text_empty_item, true);
    }

    public final void addEditText(ViewGroup parent, int resource, boolean isLastOne) {
        // The root of the inflated item layout must be a BackPressedInterceptorEditText, or this
        // cast throws.
        BackPressedInterceptorEditText editText = (BackPressedInterceptorEditText) LayoutInflater.from(getContext())
                .inflate(resource, parent, false);
        editText.setFilters(new InputFilter[]{new InputFilter.AllCaps(), codeFilter});
        editText.setOnFocusChangeListener(new FocusChangeListener());
        editText.addTextChangedListener(new CodeTextWatcher());
        editText.setOnBackPressedListener(new BackPressedListener());
        // The field is seeded with a space after the watcher is attached. That space passes
        // through the watcher untouched because it is one char and not a letter. Deleting it
        // empties the field, which triggers onBackspace.
        editText.setText(" ");
        editText.setSelection(editText.length());
        Drawable itemBackground = ResourcesCompat.getDrawable(getResources(), DrawableIds.pairing_prompt_edit_text_foreground, null);
        // Mutated so that tinting one field does not change the shared drawable of the others.
        editText.setBackground(itemBackground != null ? itemBackground.mutate() : null);
        if (isLastOne) {
            editText.setOnEditorActionListener(new ImeActionListener());
        }
        parent.addView(editText);
        editTexts.add(editText);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true keeps every touch away from the fields. Posting defers the refocus until
        // the current event has been handled.
        post(new FocusCurrentEditTextRunnable(this));
        return true;
    }

    public final class ImeActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView view, int imeAction, KeyEvent keyEvent) {
            // Only DONE, NEXT and UNSPECIFIED submit the code; any other action returns false so
            // it is handled elsewhere.
            if (imeAction != EditorInfo.IME_ACTION_DONE && imeAction != EditorInfo.IME_ACTION_NEXT
                    && imeAction != EditorInfo.IME_ACTION_UNSPECIFIED) {
                return false;
            }
            submitCompletedCode();
            return true;
        }
    }

    public final class BackPressedListener implements BackPressedInterceptorEditText.OnBackPressedListener {
        @Override
        public void onBackPressed() {
            ClickBinderKt.hideKeyboard(PairingPromptEditTextView.this.getRootView());
        }
    }

    public final class FocusChangeListener implements OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText editText = (EditText) v;
            // Fields hold at least a space, so a field that loses focus usually keeps its
            // highlight. Example: a letter typed in field 0 moves focus to field 1, field 0 stays
            // selected, and field 1 becomes selected too. getCurrentIndex therefore returns 1.
            boolean hasContent = hasFocus || !TextUtils.isEmpty(editText.getText());
            boolean animate = hasContent && !editText.isSelected();
            boolean unanimate = !hasContent && editText.isSelected();
            if (animate) {
                editText.setSelected(true);
                animateBackground(editText, 250, true);
            } else if (unanimate) {
                editText.setSelected(false);
                animateBackground(editText, 100, false);
            }
        }
    }

    public final class CodeTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
            // The cursor sits after the seeded space, so a typed key gives " B". Removing the
            // first char leaves "B", and this change runs the watcher again through the letter
            // branch.
            if (TextUtils.isEmpty(editable)) {
                onBackspace(PairingPromptEditTextView.this);
            } else if (editable.length() > 1) {
                editable.replace(0, 1, "");
            } else if (!TextUtils.isEmpty(editable) && Character.isLetter(editable.charAt(0))) {
                // letter entered => focus next edit text
                int currentIndex = currentIndexOf(PairingPromptEditTextView.this);
                // On the trailing field the next index clamps to itself, so focus stays there.
                int nextIndex = clampIndex(currentIndex + 1);

                EditText nextText = getEditText(nextIndex);
                // Reseeding replaces any letter already in the next field; the space triggers no
                // branch of its watcher.
                nextText.setText(" ");
                nextText.setSelection(nextText.length());

                getEditText(clampIndex(nextIndex)).requestFocus();
                // Non-null only when every letter field holds a non-space char. The trailing field
                // then switches to IME_ACTION_DONE, and SHOW_PROMPT is dispatched.
                if (getCompletedCode() != null) {
                    EditText lastEditText = getEditText(editTexts.size() - 1);
                    lastEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    if (listener != null) {
                        PairingPromptFragment fragment = (PairingPromptFragment) listener;
                        PairingPromptPresenter presenter = (PairingPromptPresenter) fragment.delegate.presenter;
                        presenter.dispatch(CodeEvent.SHOW_PROMPT);
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Only the first char is tested: "a1" is kept, "1" becomes "", and a lone space is kept.
     */
    public static CharSequence keepLetterOnly(PairingPromptEditTextView view, CharSequence letter) {
        return (!TextUtils.isEmpty(letter) && Character.isLetter(letter.charAt(0))) ||
                letter.equals(" ") ? letter : "";
    }

    /**
     * Removes the highlight from the current field, then moves focus to the previous field and
     * resets it to a space. Example: emptying field 3 unhighlights it and clears field 2's letter.
     * At field 0 the previous index clamps to 0, so field 0 itself is refocused and reseeded.
     */
    public static void onBackspace(PairingPromptEditTextView view) {
        int currentIndex = view.getCurrentIndex();
        int previousIndex = view.clampIndex(currentIndex - 1);

        EditText currentEditText = view.getEditText(view.getCurrentIndex());
        if (currentEditText.isSelected()) {
            currentEditText.setSelected(false);
            view.animateBackground(currentEditText, 100, false);
        }

        EditText editText = view.getEditText(view.clampIndex(previousIndex));
        editText.requestFocus();
        editText.setText(" ");
        editText.setSelection(editText.length());
        // Backspacing out of the trailing field sends HIDE_DONE_BUTTON.
        if (currentIndex == view.editTexts.size() - 1) {
            if (view.listener != null) {
                PairingPromptFragment fragment = (PairingPromptFragment) view.listener;
                PairingPromptPresenter presenter = (PairingPromptPresenter) fragment.delegate.presenter;
                presenter.dispatch(PromptEvent.HIDE_DONE_BUTTON);
            }
        }
    }

    public static int currentIndexOf(PairingPromptEditTextView view) {
        return view.getCurrentIndex();
    }

    /**
     * The last selected field wins the scan; the result is 0 when none is selected.
     */
    private int getCurrentIndex() {
        int currentIndex = 0;
        for (int i = 0; i < editTexts.size(); ++i) {
            EditText editText = getEditText(i);
            if (editText.isSelected()) {
                currentIndex = i;
            }
        }
        return currentIndex;
    }

    public final EditText getEditText(int index) {
        return editTexts.get(clampIndex(index));
    }

    /**
     * Example with 6 fields: 7 becomes 5 and -1 becomes 0. init always adds the trailing field, so
     * the list is never empty after construction.
     */
    public final int clampIndex(int index) {
        return Math.max(0, Math.min(index, editTexts.size() - 1));
    }

    public final void animateBackground(
            EditText editText,
            long duration,
            boolean selected
    ) {
        ValueAnimator valueAnimator = new ValueAnimator();
        // start() tints from unhighlighted to highlighted; reverse() runs from the highlighted end
        // back.
        valueAnimator.setIntValues(unhighlightedColor, highlightedColor);
        valueAnimator.setEvaluator(new ArgbEvaluator());
        Drawable background = editText.getBackground().mutate();
        valueAnimator.addUpdateListener(animation -> background.setTint((int) animation.getAnimatedValue()));
        valueAnimator.setDuration(duration);
        if (selected) {
            valueAnimator.start();
        } else {
            valueAnimator.reverse();
        }
    }

    /**
     * Does nothing unless the code is complete. Otherwise it hides the keyboard, runs
     * trackPairingCodeEntry and then dispatches CodeSubmitted with the code.
     */
    public final void submitCompletedCode() {
        String code = getCompletedCode();
        if (!TextUtils.isEmpty(code)) {
            // Hide the soft keyboard before submitting the code
            ClickBinderKt.hideKeyboard(PairingPromptEditTextView.this.getRootView());

            if (listener != null) {
                PairingPromptFragment fragment = (PairingPromptFragment) listener;
                fragment.trackPairingCodeEntry();
                PairingPromptPresenter presenter = (PairingPromptPresenter) ((PairingPromptFragment) listener).delegate.presenter;
                presenter.dispatchEvent(new CodeSubmitted(code, 0));
            }
        }
    }

    /**
     * Reads every field but the trailing one. It stops with null at the first empty or space-only
     * field. Example: fields A, b, C, D, E give "ABCDE".
     */
    public String getCompletedCode() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < editTexts.size() - 1; ++i) {
            EditText editText = getEditText(i);
            if (TextUtils.isEmpty(editText.getText()) || editText.getText().toString().equals(" ")) {
                return null;
            }
            code.append(editText.getText().charAt(0));
        }
        return code.toString().toUpperCase(Locale.ROOT);
    }

    public void setPairingCodeListener(PairingCodeListener listener) {
        this.listener = listener;
    }
}
