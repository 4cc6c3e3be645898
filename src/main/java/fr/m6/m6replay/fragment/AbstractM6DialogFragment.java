package fr.m6.m6replay.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.ui2.DialogBuilder;
import app.ui2.ViewFactory;

/**
 * Dialog fragment configured through its arguments (title, message, up to three buttons and an
 * optional edit text), whose button presses and cancel reach a {@link Listener}. The argument keys
 * are the ones callers may also write by hand, such as "ARGS_MESSAGE".
 */
public abstract class AbstractM6DialogFragment extends DialogFragment {

    private static final String ARGS_EXTRAS = "ARGS_EXTRAS";
    private static final String ARGS_TITLE = "ARGS_TITLE";
    private static final String ARGS_TITLE_RES_ID = "ARGS_TITLE_RES_ID";
    private static final String ARGS_MESSAGE = "ARGS_MESSAGE";
    private static final String ARGS_MESSAGE_RES_ID = "ARGS_MESSAGE_RES_ID";
    private static final String ARGS_POSITIVE_BUTTON_TEXT = "ARGS_POSITIVE_BUTTON_TEXT";
    private static final String ARGS_POSITIVE_BUTTON_TEXT_RES_ID = "ARGS_POSITIVE_BUTTON_TEXT_RES_ID";
    private static final String ARGS_NEGATIVE_BUTTON_TEXT = "ARGS_NEGATIVE_BUTTON_TEXT";
    private static final String ARGS_NEGATIVE_BUTTON_TEXT_RES_ID = "ARGS_NEGATIVE_BUTTON_TEXT_RES_ID";
    private static final String ARGS_NEUTRAL_BUTTON_TEXT = "ARGS_NEUTRAL_BUTTON_TEXT";
    private static final String ARGS_NEUTRAL_BUTTON_TEXT_RES_ID = "ARGS_NEUTRAL_BUTTON_TEXT_RES_ID";
    private static final String ARGS_EDIT_TEXT = "ARGS_EDIT_TEXT";
    private static final String ARGS_EDIT_TEXT_HINT = "ARGS_EDIT_TEXT_HINT";
    private static final String ARGS_PREFER_PARENT_FRAGMENT_LISTENER = "ARGS_PREFER_PARENT_FRAGMENT_LISTENER";

    private final ViewFactory mDialogFactory;
    /** Layout holding the edit text (android.R.id.edit), inflated only in input mode. */
    private final int mLayoutRes;

    private Listener mListener;
    private EditText mEditText;

    public AbstractM6DialogFragment(ViewFactory dialogFactory, @LayoutRes int layoutRes) {
        super();
        mDialogFactory = dialogFactory;
        mLayoutRes = layoutRes;
    }

    /**
     * A listener set here wins over the one looked up when the fragment attaches.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder builder = mDialogFactory.create(requireContext());
        Bundle args = requireArguments();

        String title = getText(args, ARGS_TITLE, ARGS_TITLE_RES_ID);
        if (title != null) {
            builder.setTitle(title);
        }
        String message = getText(args, ARGS_MESSAGE, ARGS_MESSAGE_RES_ID);
        if (message != null) {
            builder.setMessage(message);
        }

        // A button is added only when its text resolves.
        String positiveButtonText = getText(args, ARGS_POSITIVE_BUTTON_TEXT, ARGS_POSITIVE_BUTTON_TEXT_RES_ID);
        if (positiveButtonText != null) {
            builder.setPositiveButtonText(positiveButtonText, (dialog, which) -> onDialogPositiveClick());
        }
        String negativeButtonText = getText(args, ARGS_NEGATIVE_BUTTON_TEXT, ARGS_NEGATIVE_BUTTON_TEXT_RES_ID);
        if (negativeButtonText != null) {
            builder.setNegativeButtonText(negativeButtonText, (dialog, which) -> onDialogNegativeClick());
        }
        String neutralButtonText = getText(args, ARGS_NEUTRAL_BUTTON_TEXT, ARGS_NEUTRAL_BUTTON_TEXT_RES_ID);
        if (neutralButtonText != null) {
            builder.setNeutralButton(neutralButtonText, (dialog, which) -> onDialogNeutralClick());
        }

        boolean hasEditText = args.getBoolean(ARGS_EDIT_TEXT);
        if (hasEditText) {
            View contentView = LayoutInflater.from(builder.getContext()).inflate(mLayoutRes, null, false);
            mEditText = contentView.findViewById(android.R.id.edit);
            mEditText.setHint(args.getString(ARGS_EDIT_TEXT_HINT));
            mEditText.setVisibility(View.VISIBLE);
            builder.setView(contentView);
        }

        Dialog dialog = builder.create();
        if (hasEditText) {
            // Resize the dialog when the software keyboard is shown
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return dialog;
    }

    /** The string argument wins over its resource id; an id of 0 or less gives null. */
    private String getText(Bundle args, String key, String resIdKey) {
        String text = args.getString(key);
        if (text == null) {
            int resId = args.getInt(resIdKey);
            if (resId > 0) {
                text = getString(resId);
            }
        }
        return text;
    }

    /**
     * Without a listener set beforehand, the target fragment is used, else the context or the
     * parent fragment: the context first, unless the arguments prefer the parent fragment.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (mListener != null) {
            return;
        }
        Fragment targetFragment = getTargetFragment();
        if (targetFragment instanceof Listener) {
            mListener = (Listener) targetFragment;
            return;
        }
        Listener contextListener = context instanceof Listener ? (Listener) context : null;
        Listener fragmentListener = getParentFragment() instanceof Listener ? (Listener) getParentFragment() : null;
        Bundle args = getArguments();
        boolean preferParentFragment = args != null && args.getBoolean(ARGS_PREFER_PARENT_FRAGMENT_LISTENER, false);
        if ((preferParentFragment || contextListener == null) && fragmentListener != null) {
            mListener = fragmentListener;
        } else {
            mListener = contextListener;
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        onDialogCancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mEditText = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /** The extras set on the builder, or null. */
    private Bundle getExtras() {
        Bundle args = getArguments();
        return args != null ? args.getBundle(ARGS_EXTRAS) : null;
    }

    public void onDialogPositiveClick() {
        if (mListener != null) {
            mListener.onDialogPositiveClick(this, getExtras());
        }
    }

    public void onDialogNegativeClick() {
        if (mListener != null) {
            mListener.onDialogNegativeClick(this, getExtras());
        }
    }

    public void onDialogNeutralClick() {
        if (mListener != null) {
            mListener.onDialogNeutralClick(this, getExtras());
        }
    }

    public void onDialogCancel() {
        if (mListener != null) {
            mListener.onDialogCancel(this, getExtras());
        }
    }

    /**
     * The text typed in the edit text, or null when the dialog has none.
     */
    public final String getEditTextContent() {
        return mEditText != null ? mEditText.getText().toString() : null;
    }

    /**
     * Receives the dialog's button presses and its cancel, with the builder's extras (or null).
     */
    public interface Listener {
        void onDialogPositiveClick(DialogFragment dialog, Bundle extras);

        void onDialogNegativeClick(DialogFragment dialog, Bundle extras);

        void onDialogNeutralClick(DialogFragment dialog, Bundle extras);

        void onDialogCancel(DialogFragment dialog, Bundle extras);
    }

    /**
     * Builds a T, which needs an accessible no-arg constructor, with the arguments set so far.
     */
    public static class Builder<T extends AbstractM6DialogFragment> {
        private final Class<T> mFragmentClass;
        private Bundle mArgs;
        private Fragment mTargetFragment;

        public Builder(Class<T> fragmentClass) {
            mFragmentClass = fragmentClass;
        }

        /** The arguments are created by the first setter. */
        public final void ensureArgs() {
            if (mArgs == null) {
                mArgs = new Bundle();
            }
        }

        /** The arguments so far, null before ensureArgs or a setter runs. */
        public final Bundle getArgs() {
            return mArgs;
        }

        public final Builder<T> title(int titleResId) {
            ensureArgs();
            mArgs.putInt(ARGS_TITLE_RES_ID, titleResId);
            return this;
        }

        public final Builder<T> title(String title) {
            ensureArgs();
            mArgs.putString(ARGS_TITLE, title);
            return this;
        }

        public final Builder<T> message(int messageResId) {
            ensureArgs();
            mArgs.putInt(ARGS_MESSAGE_RES_ID, messageResId);
            return this;
        }

        public final Builder<T> message(String message) {
            ensureArgs();
            mArgs.putString(ARGS_MESSAGE, message);
            return this;
        }

        public final Builder<T> positiveButtonText(int textResId) {
            ensureArgs();
            mArgs.putInt(ARGS_POSITIVE_BUTTON_TEXT_RES_ID, textResId);
            return this;
        }

        public final Builder<T> positiveButtonText(String text) {
            ensureArgs();
            mArgs.putString(ARGS_POSITIVE_BUTTON_TEXT, text);
            return this;
        }

        public final Builder<T> negativeButtonText(int textResId) {
            ensureArgs();
            mArgs.putInt(ARGS_NEGATIVE_BUTTON_TEXT_RES_ID, textResId);
            return this;
        }

        public final Builder<T> negativeButtonText(String text) {
            ensureArgs();
            mArgs.putString(ARGS_NEGATIVE_BUTTON_TEXT, text);
            return this;
        }

        /** Adds an edit text with the given hint (none when null). */
        public final Builder<T> editText(String hint) {
            ensureArgs();
            mArgs.putBoolean(ARGS_EDIT_TEXT, true);
            mArgs.putString(ARGS_EDIT_TEXT_HINT, hint);
            return this;
        }

        public final Builder<T> extras(Bundle extras) {
            ensureArgs();
            mArgs.putBundle(ARGS_EXTRAS, extras);
            return this;
        }

        /** With true, the parent fragment is the listener even when the context is one too. */
        public final Builder<T> preferParentFragmentListener(boolean prefer) {
            ensureArgs();
            mArgs.putBoolean(ARGS_PREFER_PARENT_FRAGMENT_LISTENER, prefer);
            return this;
        }

        /** The target fragment, when it is a Listener, comes before any other listener. */
        public final Builder<T> targetFragment(Fragment targetFragment) {
            mTargetFragment = targetFragment;
            return this;
        }

        public final T create() {
            ensureArgs();
            T fragment;
            try {
                fragment = mFragmentClass.newInstance();
            } catch (IllegalAccessException | java.lang.InstantiationException e) {
                throw new RuntimeException(e);
            }
            // The fragment gets its own copy, so later setters don't change it.
            fragment.setArguments(new Bundle(mArgs));
            if (mTargetFragment != null) {
                fragment.setTargetFragment(mTargetFragment, 0);
            }
            return fragment;
        }
    }
}
