/*
 * Builds a dialog around a subclass's layout, taking every option from the fragment's arguments,
 * which Builder fills and copies onto a new instance. onCreateDialog resolves each text from a
 * literal string first and a resource id second, hides the message and edit field when unused, and
 * routes the buttons to onPositiveClicked, onDismissed and onNeutralClicked. onAttach picks a
 * single Listener from the target fragment, the host context or the parent fragment, and the
 * callback methods forward to it. onDetach drops the listener and onDestroyView drops the edit
 * field, so later callbacks report nothing and getInputText returns null.
 */
package fr.m6.m6replay.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import app.ui2.DefaultViewFactory;
import app.ui2.DialogBuilder;
import app.ui2.ViewFactory;

/**
 * Dialog fragment built from a custom layout, configured through its arguments.
 */
@Instrumented
public abstract class AlertDialogFragment extends DialogFragment implements TraceFieldInterface {

    /**
     * Keys written by Builder and read by onCreateDialog and onAttach; an unset key reads back as
     * the Bundle default of 0, null or false.
     */
    private interface Arguments {
        String ARGS_EXTRAS = "ARGS_EXTRAS";
        String ARGS_ICON_RES_ID = "ARGS_ICON_RES_ID";
        String ARGS_TITLE = "ARGS_TITLE";
        String ARGS_TITLE_RES_ID = "ARGS_TITLE_RES_ID";
        String ARGS_MESSAGE = "ARGS_MESSAGE";
        String ARGS_MESSAGE_RES_ID = "ARGS_MESSAGE_RES_ID";
        String ARGS_POSITIVE_BUTTON_TEXT = "ARGS_POSITIVE_BUTTON_TEXT";
        String ARGS_POSITIVE_BUTTON_TEXT_RES_ID = "ARGS_POSITIVE_BUTTON_TEXT_RES_ID";
        String ARGS_NEUTRAL_BUTTON_TEXT = "ARGS_NEUTRAL_BUTTON_TEXT";
        String ARGS_NEUTRAL_BUTTON_TEXT_RES_ID = "ARGS_NEUTRAL_BUTTON_TEXT_RES_ID";
        String ARGS_NEGATIVE_BUTTON_TEXT = "ARGS_NEGATIVE_BUTTON_TEXT";
        String ARGS_NEGATIVE_BUTTON_TEXT_RES_ID = "ARGS_NEGATIVE_BUTTON_TEXT_RES_ID";
        String ARGS_EDIT_TEXT = "ARGS_EDIT_TEXT";
        String ARGS_EDIT_TEXT_HINT = "ARGS_EDIT_TEXT_HINT";
        String ARGS_EDIT_TEXT_HINT_RES_ID = "ARGS_EDIT_TEXT_HINT_RES_ID";
        String ARGS_BUTTON_FOCUS_REQUEST = "ARGS_BUTTON_FOCUS_REQUEST";
        String ARGS_PREFER_PARENT_FRAGMENT_LISTENER = "ARGS_PREFER_PARENT_FRAGMENT_LISTENER";
    }

    /**
     * Fallback hint id used when neither a hint string nor a positive hint id is given; at 0 no
     * lookup is made and the hint is null.
     */
    public static final int DEFAULT_HINT = 0;


    /**
     * Set in onAttach and cleared in onDetach; each callback method checks it for null, so with no
     * listener nothing is reported.
     */
    public Listener mListener;

    public EditText mEditText;

    /**
     * Layout for the dialog content; it must contain android.R.id.message and android.R.id.edit,
     * because both are changed without a null check.
     */
    public final int mLayoutRes;

    public final ViewFactory dialogFactory = DefaultViewFactory.Companion.getInstance();

    /**
     * Needs arguments to be set, as Builder.build does, since getArguments is used without a null
     * check. The content is inflated with the builder's context and no parent view.
     */
    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder builder = dialogFactory.create(requireContext());
        Bundle args = getArguments();

        View contentView = LayoutInflater.from(builder.getContext()).inflate(mLayoutRes, null, false);
        builder.setView(contentView);

        int iconResId = args.getInt(Arguments.ARGS_ICON_RES_ID);
        if (iconResId != -1) {
            builder.setIcon(iconResId);
        }

        // A literal string wins; otherwise the resource id is used only when above 0, so an unset
        // id, read as 0, leaves no title. For example setTitleResId alone yields getString of that
        // id, and setTitle(null) also falls back to the id. The message and the three buttons
        // follow the same rule, and a button is added only if its text resolved.
        String title = args.getString(Arguments.ARGS_TITLE);
        if (title == null) {
            int titleResId = args.getInt(Arguments.ARGS_TITLE_RES_ID);
            if (titleResId > 0) {
                title = getString(titleResId);
            }
        }
        if (title != null) {
            builder.setTitle(title);
        }

        String message = args.getString(Arguments.ARGS_MESSAGE);
        if (message == null) {
            int messageResId = args.getInt(Arguments.ARGS_MESSAGE_RES_ID);
            if (messageResId > 0) {
                message = getString(messageResId);
            }
        }

        // Hidden rather than left empty when no message resolved, so it takes no space.
        TextView textView = contentView.findViewById(android.R.id.message);
        if (message != null) {
            textView.setText(message);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        String positiveButtonText = args.getString(Arguments.ARGS_POSITIVE_BUTTON_TEXT);
        if (positiveButtonText == null) {
            int positiveButtonResId = args.getInt(Arguments.ARGS_POSITIVE_BUTTON_TEXT_RES_ID);
            if (positiveButtonResId > 0) {
                positiveButtonText = getString(positiveButtonResId);
            }
        }
        if (positiveButtonText != null) {
            builder.setPositiveButtonText(positiveButtonText, (dialog, which) -> onPositiveClicked());
        }

        String negativeButtonText = args.getString(Arguments.ARGS_NEGATIVE_BUTTON_TEXT);
        if (negativeButtonText == null) {
            int negativeButtonResId = args.getInt(Arguments.ARGS_NEGATIVE_BUTTON_TEXT_RES_ID);
            if (negativeButtonResId > 0) {
                negativeButtonText = getString(negativeButtonResId);
            }
        }
        if (negativeButtonText != null) {
            // The negative button reports through onDismissed, whose Listener call carries no
            // extras.
            builder.setNegativeButtonText(negativeButtonText, (dialog, which) -> onDismissed());
        }

        String neutralButtonText = args.getString(Arguments.ARGS_NEUTRAL_BUTTON_TEXT);
        if (neutralButtonText == null) {
            int neutralButtonResId = args.getInt(Arguments.ARGS_NEUTRAL_BUTTON_TEXT_RES_ID);
            if (neutralButtonResId > 0) {
                neutralButtonText = getString(neutralButtonResId);
            }
        }
        if (neutralButtonText != null) {
            builder.setNeutralButton(neutralButtonText, (dialog, which) -> onNeutralClicked());
        }

        boolean hasEditText = args.getBoolean(Arguments.ARGS_EDIT_TEXT);
        // Looked up even when unused so it can be hidden.
        EditText editText = contentView.findViewById(android.R.id.edit);
        if (hasEditText) {
            String hint = args.getString(Arguments.ARGS_EDIT_TEXT_HINT);
            if (hint == null) {
                int hintResId = args.getInt(Arguments.ARGS_EDIT_TEXT_HINT_RES_ID);
                if (hintResId > 0) {
                    hint = getString(hintResId);
                } else {
                    // With DEFAULT_HINT at 0 this yields null, so setHint removes any hint set in
                    // the layout.
                    hint = DEFAULT_HINT != 0 ? getString(DEFAULT_HINT) : null;
                }
            }
            editText.setHint(hint);
            editText.setVisibility(View.VISIBLE);
            mEditText = editText;
        } else {
            editText.setVisibility(View.GONE);
        }

        // Give focus to the button requested in the arguments
        int focusViewId = args.getInt(Arguments.ARGS_BUTTON_FOCUS_REQUEST);
        builder.setFocusViewId(focusViewId);

        Dialog dialog = builder.create();

        if (hasEditText) {
            // Resize the dialog when the software keyboard is shown
            Window window = dialog.getWindow();
            // Resize mode makes the window shrink above the software keyboard instead of the
            // keyboard covering the field; it is requested only when the field is shown.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        return dialog;
    }

    /**
     * Base constructor.
     *
     * @param layoutRes Custom dialog layout
     */
    public AlertDialogFragment(@LayoutRes int layoutRes) {
        super();
        // Builder.build creates subclasses with Class.newInstance, so each subclass needs a public
        // no-argument constructor that passes its layout here.
        mLayoutRes = layoutRes;
    }

    /**
     * A target fragment that implements Listener always wins. Otherwise the context is chosen when
     * it implements Listener, and the parent fragment only when it does not;
     * ARGS_PREFER_PARENT_FRAGMENT_LISTENER reverses that, falling back to the context. Example: an
     * activity and a parent fragment both implementing Listener give the activity by default and
     * the parent fragment with the flag. If none implements it, mListener is null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Search for listener
        Fragment targetFragment = getTargetFragment();
        Listener listener = null;
        if (targetFragment instanceof Listener) {
            listener = (Listener) targetFragment;
        } else {
            Listener contextListener = context instanceof Listener ? (Listener) context : null;
            Listener fragmentListener = getParentFragment() instanceof Listener
                    ? (Listener) getParentFragment()
                    : null;

            // By default, search on context first
            boolean preferParentFragment = getArguments().getBoolean(Arguments.ARGS_PREFER_PARENT_FRAGMENT_LISTENER, false);
            if (preferParentFragment || contextListener == null) {
                if (fragmentListener != null) {
                    listener = fragmentListener;
                } else {
                    listener = contextListener;
                }
            } else {
                listener = contextListener;
            }
        }
        mListener = listener;
    }

    /**
     * Reported through onCancelled, which passes the extras.
     */
    @Override
    public void onCancel(@NonNull final DialogInterface dialog) {
        super.onCancel(dialog);
        onCancelled();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The hide request uses the activity's decor view window token, since the dialog's views
        // are going away, and runs 200 ms later from that view's message queue.
        if (mEditText != null) {
            // Hide the software keyboard after a short delay
            View decorView = requireActivity().getWindow().getDecorView();
            decorView.postDelayed(() -> {
                InputMethodManager imm = (InputMethodManager) decorView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
            }, 200);
        }

        // After this, getInputText returns null and no reference to the destroyed field remains.
        mEditText = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Called when user click on OK.
     */
    public void onPositiveClicked() {
        if (mListener != null) {
            mListener.onPositiveClicked(this, getArguments().getBundle(Arguments.ARGS_EXTRAS));
        }
    }

    /**
     * Called when user click on Neutral.
     */
    public void onNeutralClicked() {
        if (mListener != null) {
            mListener.onNeutralClicked(this, getArguments().getBundle(Arguments.ARGS_EXTRAS));
        }
    }

    /**
     * Called when the dialog is cancelled.
     */
    public void onCancelled() {
        if (mListener != null) {
            mListener.onCancelled(this, getArguments().getBundle(Arguments.ARGS_EXTRAS));
        }
    }

    /**
     * Called when dialog is dismissed.
     */
    public void onDismissed() {
        if (mListener != null) {
            mListener.onDismissed(this);
        }
    }

    @Override
    public final void _nr_setTrace(Trace trace) {
    }

    /**
     * Return user input text.
     *
     * @return User input text, null if not in input mode
     */
    public final String getInputText() {
        // Reads the live field, returning the text typed so far; null when the dialog has no edit
        // field or its view has been destroyed.
        return mEditText != null ? mEditText.getText().toString() : null;
    }

    /**
     * Every callback except onDismissed receives the ARGS_EXTRAS bundle set through
     * Builder.setExtras, or null if none was set.
     */
    public interface Listener {
        void onPositiveClicked(DialogFragment dialogFragment, Bundle extras);

        void onNeutralClicked(DialogFragment dialogFragment, Bundle extras);

        void onCancelled(DialogFragment dialogFragment, Bundle extras);

        void onDismissed(DialogFragment dialogFragment);
    }


    /**
     * Builder helper for {@link AlertDialogFragment}.
     *
     * @param <T> Subclass of {@link AlertDialogFragment}
     */
    public static class Builder<T extends AlertDialogFragment> {
        public Class<T> mFragmentClass;
        /**
         * Created on demand by ensureArgs; build copies it, so later setter calls do not change
         * fragments already built.
         */
        public Bundle mArgs;
        public Fragment mTargetFragment;

        public Builder(Class<T> fragmentClass) {
            mFragmentClass = fragmentClass;
        }

        /**
         * Instantiates the subclass reflectively, gives it a copy of the collected arguments, an
         * empty Bundle if no setter ran, and sets the target fragment with request code 0. A
         * missing or inaccessible no-argument constructor becomes a RuntimeException wrapping the
         * reflection error.
         */
        public final T build() {
            try {
                T fragment = mFragmentClass.newInstance();
                ensureArgs();
                Bundle args = new Bundle(mArgs);
                fragment.setArguments(args);
                if (mTargetFragment != null) {
                    fragment.setTargetFragment(mTargetFragment, 0);
                }
                return fragment;
            } catch (java.lang.InstantiationException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        public final void ensureArgs() {
            if (mArgs == null) {
                mArgs = new Bundle();
            }
        }

        /**
         * Null is stored as well, which makes onCreateDialog fall back to the title resource id.
         */
        public final Builder<T> setTitle(String title) {
            ensureArgs();
            mArgs.putString(Arguments.ARGS_TITLE, title);
            return this;
        }

        public final Builder<T> setTitleResId(int titleResId) {
            ensureArgs();
            mArgs.putInt(Arguments.ARGS_TITLE_RES_ID, titleResId);
            return this;
        }

        public final Builder<T> setPositiveButtonText(String buttonText) {
            ensureArgs();
            mArgs.putString(Arguments.ARGS_POSITIVE_BUTTON_TEXT, buttonText);
            return this;
        }

        public final Builder<T> setPositiveButtonResId(int buttonTextResId) {
            ensureArgs();
            mArgs.putInt(Arguments.ARGS_POSITIVE_BUTTON_TEXT_RES_ID, buttonTextResId);
            return this;
        }


        public final Builder<T> setNegativeButtonResId(int buttonTextResId) {
            ensureArgs();
            mArgs.putInt(Arguments.ARGS_NEGATIVE_BUTTON_TEXT_RES_ID, buttonTextResId);
            return this;
        }

        public final Builder<T> setMessage(String message) {
            ensureArgs();
            mArgs.putString(Arguments.ARGS_MESSAGE, message);
            return this;
        }

        public final Builder<T> setMessageResId(int messageResId) {
            ensureArgs();
            mArgs.putInt(Arguments.ARGS_MESSAGE_RES_ID, messageResId);
            return this;
        }

        public final Builder<T> setExtras(Bundle extras) {
            ensureArgs();
            mArgs.putBundle(Arguments.ARGS_EXTRAS, extras);
            return this;
        }

        /**
         * By default, if a {@link AlertDialogFragment.Listener} is to be called for the dialog
         * events and both the context and parent fragment implement the
         * {@link AlertDialogFragment.Listener} interface, the context
         * is used. Using this method will make the parent fragment is used instead of the context.
         * <p>
         * If the dialog doesn't have a target fragment or a parent fragment, the return value of
         * preferParentFragmentListener and non-preferParentFragmentListener will be the
         * same because they both return the listener of the context to be used.
         * <p>
         * This method can be used for example to show a dialog for a child fragment of a parent
         * fragment: if both the parent fragment and the parent activity implement the listener
         * interface, you probably want to use the parent fragment as the listener.
         *
         * @deprecated Please don't do that!
         */
        @Deprecated
        public final Builder preferParentFragmentListener() {
            // Only sets a flag read in onAttach; a target fragment implementing Listener still
            // takes precedence.
            ensureArgs();
            mArgs.putBoolean(Arguments.ARGS_PREFER_PARENT_FRAGMENT_LISTENER, true);
            return this;
        }
    }
}
