package fr.m6.m6replay.fragment.account;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import fr.m6.m6replay.provider.TimeProvider;

import java.util.Calendar;

/**
 * A {@link DialogFragment} used to select a date, forwarding the result to its target fragment.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    // Constants
    // -------------------------------------------------------------------------------------------

    /**
     * Argument constant used for storing the date year into the arguments {@link android.os.Bundle}.
     */
    protected static final String ARG_YEAR = "ARG_YEAR";

    /**
     * Argument constant used for storing the date month into the arguments {@link android.os.Bundle}.
     */
    protected static final String ARG_MONTH = "ARG_MONTH";

    /**
     * Argument constant used for storing the date day into the arguments {@link android.os.Bundle}.
     */
    protected static final String ARG_DAY = "ARG_DAY";

    /**
     * Creates a new {@link DatePickerFragment} instance.
     *
     * @param date the default date to be shown when calling {@link #onCreateDialog(android.os.Bundle)},
     *             or null to use the current date
     */
    public static DatePickerFragment newInstance(Calendar date) {
        // A null date falls back to TimeProvider.localCalendarNow(), so the arguments always hold
        // all three fields.
        if (date == null) {
            date = TimeProvider.localCalendarNow();
        }

        DatePickerFragment fragment = new DatePickerFragment();

        Bundle args = new Bundle();
        // Calendar.MONTH is zero-based (January is 0), which is the same convention
        // DatePickerDialog expects, so the value is stored and passed back without adjustment.
        args.putInt(ARG_YEAR, date.get(Calendar.YEAR));
        args.putInt(ARG_MONTH, date.get(Calendar.MONTH));
        args.putInt(ARG_DAY, date.get(Calendar.DAY_OF_MONTH));

        fragment.setArguments(args);
        return fragment;
    }
    // Dialog
    // -------------------------------------------------------------------------------------------

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Retrieve default date values
        Bundle args = getArguments();
        // The arguments are only set by newInstance, so the fragment must be created through it or
        // getArguments() returns nothing to read from.
        int year = args.getInt(ARG_YEAR);
        int month = args.getInt(ARG_MONTH);
        int day = args.getInt(ARG_DAY);

        FragmentActivity activity = getActivity();
        ContextWrapper dialogContext;

        boolean isSamsung = Build.MANUFACTURER.equalsIgnoreCase("samsung");

        // On Samsung devices running Lollipop (API 21-22) the DatePicker is overridden
        // with the Holo dialog theme.
        boolean usePreLollipopDatePickerFix = isSamsung && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;

        // Only Samsung devices on API 21 and 22 get the Holo wrapper; every other device uses the
        // activity and its own theme.
        if (usePreLollipopDatePickerFix) {
            dialogContext = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Dialog);
        } else {
            dialogContext = activity;
        }

        DatePickerDialog dialog = new DatePickerDialog(dialogContext, this, year, month, day);
        // Dates after the instant returned by TimeProvider.currentTimeMillis() cannot be selected.
        dialog.getDatePicker().setMaxDate(TimeProvider.currentTimeMillis());
        return dialog;
    }

    // DatePickerDialog.OnDateSetListener implementation
    // -------------------------------------------------------------------------------------------

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // A null target, or one that does not implement OnDateSetListener, fails the instanceof
        // check, so the chosen date is dropped without error.
        Fragment targetFragment = getTargetFragment();
        if (targetFragment instanceof DatePickerDialog.OnDateSetListener) {
            ((DatePickerDialog.OnDateSetListener)targetFragment).onDateSet(view, year, month, dayOfMonth);
        }
    }
}
