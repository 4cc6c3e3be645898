/*
 * Builds a registration form whose labels, required flags and choice lists come from the JSON
 * object held in Gl.regData, and sends the filled form as a map of strings to the
 * "mobil-api/register" endpoint through WebAPI. onCreateView must run first: it binds the views
 * into static fields, records the live instance in mInstance and starts a
 * "mobil-api/register-data" request. prepareRegData then fills the hints and labels and wires the
 * choice fields to onClick. onClick loads each field's choices into the one shared spinner and
 * copies the chosen row back into the field's text and tag. The send button's listener reads those
 * texts and tags.
 */
package hu.welnovik.android.rtlmost.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import hu.welnovik.android.rtlmost.MainActivity;
import hu.welnovik.android.rtlmost.R;
import hu.welnovik.android.rtlmost.Utils.Gl;
import hu.welnovik.android.rtlmost.webapi.WebAPI;

import java.util.ArrayList;
import java.util.HashMap;

import ly.count.android.sdk.Countly;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The widget fields are static, so every instance shares them and the most recently created view
 * owns them; prepareRegData and the spinner callbacks always act on that view.
 */
public class RegistrationFragment extends BaseFragment implements View.OnClickListener {
    public View rootView;
    /**
     * Its tag holds the string "enabled" or "disabled" and serves as a guard against sending the
     * form twice.
     */
    public static TextView regSend;
    private MySpinnerAdapter mSpinnerAdapter;
    private Spinner mSpinner;
    /**
     * Set in onCreateView so the static prepareRegData can register the current instance as the
     * click listener of the choice fields.
     */
    private static RegistrationFragment mInstance;
    private static EditText email;
    private static EditText password;
    private static EditText passwordagain;
    private static EditText username;
    private static ImageView genderMaleImage;
    private static ImageView genderFemaleImage;
    private static TextView yearOfBirth;
    private static TextView child;
    private static TextView mobile;
    private static TextView carType;
    private static TextView buyCar;
    private static CheckBox conditions;
    private static TextView genderMaleText;
    private static TextView genderlbl;
    private static TextView genderFemaleText;

    private static TextView yearOfBirthlbl;
    private static TextView childlbl;
    private static TextView mobilelbl;
    private static TextView carTypelbl;
    private static TextView buyCarlbl;
    private static TextView taclbl;

    /**
     * Reset to true each time a choice field opens the spinner, so that the next onItemSelected
     * callback is ignored.
     */
    private boolean firstSelection = true;
    /**
     * The same list object is handed to MySpinnerAdapter, so clearing and refilling it in onClick
     * changes what the spinner shows without building a new adapter.
     */
    private static ArrayList<String> spinnerItems = new ArrayList<>();

    public RegistrationFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views below are stored in static fields, so prepareRegData and the static labels
        // stay null until this has run once.
        rootView = inflater.inflate(R.layout.fragment_registration, container, false);
        mInstance = this;

        email = (EditText) rootView.findViewById(R.id.reg_mail);
        password = (EditText) rootView.findViewById(R.id.reg_password);
        passwordagain = (EditText) rootView.findViewById(R.id.reg_passwordagain);
        username = (EditText) rootView.findViewById(R.id.reg_username);

        genderMaleImage = (ImageView) rootView.findViewById(R.id.reg_gendermaleimage);
        genderFemaleImage = (ImageView) rootView.findViewById(R.id.reg_genderfemaleimage);

        yearOfBirth = (TextView) rootView.findViewById(R.id.reg_yearofbirth);
        child = (TextView) rootView.findViewById(R.id.reg_child);
        mobile = (TextView) rootView.findViewById(R.id.reg_mobil);
        carType = (TextView) rootView.findViewById(R.id.reg_cartype);
        buyCar = (TextView) rootView.findViewById(R.id.reg_buycar);

        conditions = (CheckBox) rootView.findViewById(R.id.reg_condition);

        genderMaleText = (TextView) rootView.findViewById(R.id.reg_gendermale);
        genderFemaleText = (TextView) rootView.findViewById(R.id.reg_genderfemale);
        genderlbl = (TextView) rootView.findViewById(R.id.reg_genderlbl);

        yearOfBirthlbl = (TextView) rootView.findViewById(R.id.reg_yearlbl);
        childlbl = (TextView) rootView.findViewById(R.id.reg_childlbl);
        mobilelbl = (TextView) rootView.findViewById(R.id.reg_mobillbl);
        carTypelbl = (TextView) rootView.findViewById(R.id.reg_cartypelbl);
        buyCarlbl = (TextView) rootView.findViewById(R.id.reg_buycarlbl);
        taclbl = (TextView) rootView.findViewById(R.id.reg_taclbl);

        mSpinner = (Spinner) rootView.findViewById(R.id.reg_spinner);
        // Only the last constructor argument is used; the context and resource ids are ignored by
        // MySpinnerAdapter.
        mSpinnerAdapter = new MySpinnerAdapter(getActivity(), R.layout.registration_spinner, R.id.reg_spinnerrow, spinnerItems);
        mSpinner.setAdapter(mSpinnerAdapter);
        genderMaleImage.setOnClickListener(this);
        genderFemaleImage.setOnClickListener(this);

        genderMaleText.setOnClickListener(this);
        genderFemaleText.setOnClickListener(this);

        // Runs onClick for the male icon, which gives that icon a non-null tag, so the form starts
        // with male selected and the gender value sent is "male".
        genderMaleImage.performClick();

        regSend = (TextView) rootView.findViewById(R.id.reg_reg);
        // Starts as "enabled". Pressing the button is ignored while the tag reads anything else.
        regSend.setTag("enabled");
        regSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Nothing happens until Gl.regData has a value, because every check below
                    // reads labels and required flags from it.
                    if (Gl.regData == null) {
                        return;
                    }
                    if (regSend.getTag().toString().equals("enabled")) {
                        // The checks run in order and only the first failure shows a toast, so the
                        // user sees one missing field at a time. Each optional field is checked
                        // only when its "required" flag is true; an empty text counts as missing.
                        if (Gl.regData.getJSONObject("email").getBoolean("required") && email.getText().toString().length() == 0) {
                            Toast.makeText(getActivity(), "Nincs " + Gl.regData.getJSONObject("email").getString("label") + " megadva.", Toast.LENGTH_LONG).show();
                        } else if (Gl.regData.getJSONObject("username").getBoolean("required") && username.getText().toString().length() == 0) {
                            Toast.makeText(getActivity(), "Nincs " + Gl.regData.getJSONObject("username").getString("label") + " megadva.", Toast.LENGTH_LONG).show();
                        } else if (Gl.regData.getJSONObject("birth_year").getBoolean("required") && yearOfBirth.getText().toString().length() == 0) {
                            Toast.makeText(getActivity(), "Nincs " + Gl.regData.getJSONObject("birth_year").getString("label") + " megadva.", Toast.LENGTH_LONG).show();
                        } else if (Gl.regData.getJSONObject("children").getBoolean("required") && child.getText().toString().length() == 0) {
                            Toast.makeText(getActivity(), "Nincs " + Gl.regData.getJSONObject("children").getString("label") + " megadva.", Toast.LENGTH_LONG).show();
                        } else if (Gl.regData.getJSONObject("mobile_operator").getBoolean("required") && mobile.getText().toString().length() == 0) {
                            Toast.makeText(getActivity(), "Nincs " + Gl.regData.getJSONObject("mobile_operator").getString("label") + " megadva.", Toast.LENGTH_LONG).show();
                        } else if (Gl.regData.getJSONObject("vehicle_make").getBoolean("required") && carType.getText().toString().length() == 0) {
                            Toast.makeText(getActivity(), "Nincs " + Gl.regData.getJSONObject("vehicle_make").getString("label") + " megadva.", Toast.LENGTH_LONG).show();
                        } else if (Gl.regData.getJSONObject("planning_buy_car").getBoolean("required") && buyCar.getText().toString().length() == 0) {
                            Toast.makeText(getActivity(), "Nincs " + Gl.regData.getJSONObject("planning_buy_car").getString("label") + " megadva.", Toast.LENGTH_LONG).show();
                        } else if (!conditions.isChecked()) {
                            Toast.makeText(getActivity(), "Nincs " + Gl.regData.getJSONObject("terms_and_conditions").getString("label") + " mező elfogadva.", Toast.LENGTH_LONG).show();
                        } else if (password.getText().toString().length() == 0 || (passwordagain.getText().toString().length() == 0)) {
                            Toast.makeText(getActivity(), "Nincs jelszó megadva.", Toast.LENGTH_LONG).show();
                        } else if (!password.getText().toString().equals(passwordagain.getText().toString())) {
                            Toast.makeText(getActivity(), "A jelszó mezők nem egyeznek.", Toast.LENGTH_LONG).show();
                        } else {
                            HashMap hMap = new HashMap<String, String>();
                            hMap.put("email", email.getText().toString());
                            hMap.put("username", username.getText().toString());
                            hMap.put("password", password.getText().toString());
                            hMap.put("repeat_password", passwordagain.getText().toString());
                            hMap.put("terms_and_conditions", "yes");
                            hMap.put("birth_year", yearOfBirth.getText().toString());
                            // The male icon's tag is non-null only while male is selected, so a
                            // null tag means female.
                            hMap.put("gender", genderMaleImage.getTag() != null ? "male" : "female");
                            // The tag is the spinner position minus one, the index into the
                            // "children" values array; it is put as an Object, unlike the other
                            // choice fields.
                            hMap.put("children", child.getTag());
                            // These fields send their tag, which is the key from the JSON "values"
                            // object, not the shown text; an empty string is sent when nothing was
                            // chosen.
                            hMap.put("mobile_operator", mobile.getTag() != null ? mobile.getTag().toString() : "");
                            hMap.put("vehicle_make", carType.getTag() != null ? carType.getTag().toString() : "");
                            hMap.put("planning_buy_car", buyCar.getTag() != null ? buyCar.getTag().toString() : "");
                            hMap.put("facebook_source_id", "");
                            hMap.put("twitter_source_id", "");

                            // The email is saved to the preferences before the request starts,
                            // whatever the request's result.
                            MainActivity.mPrefs.edit().putString("email", email.getText().toString()).apply();

                            Countly.sharedInstance().recordEvent("ACT_registration2", 1);
                            // Disabling the button before the request starts makes a second press
                            // ignored. onResume sets it back to "enabled".
                            regSend.setTag("disabled");

                            new WebAPI(true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "mobil-api/register", hMap);
                        }
                    }

                } catch (JSONException er) {
                    er.printStackTrace();
                }

            }
        });

        // Started each time the view is built, while the button's listener waits on Gl.regData
        // being non-null.
        new WebAPI(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "mobil-api/register-data", null);

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Countly.sharedInstance().recordEvent("ACT_registration", 1);
    }

    /**
     * Requires onCreateView to have run, since it writes to the static views and uses mInstance. A
     * null Gl.regData leaves the form untouched.
     */
    public static void prepareRegData() {
        JSONObject regData = Gl.regData;

        try {
            if (regData != null) {

                // Each hint or label is the field's JSON label, with "*" added when its "required"
                // flag is true, e.g. label "Email" with required true gives "Email*".
                email.setHint(Gl.regData.getJSONObject("email").getString("label") + (Gl.regData.getJSONObject("email").getBoolean("required") ? "*" : ""));
                password.setHint(Gl.regData.getJSONObject("password").getString("label") + (Gl.regData.getJSONObject("password").getBoolean("required") ? "*" : ""));
                passwordagain.setHint(Gl.regData.getJSONObject("repeat_password").getString("label") + (Gl.regData.getJSONObject("repeat_password").getBoolean("required") ? "*" : ""));
                username.setHint(Gl.regData.getJSONObject("username").getString("label") + (Gl.regData.getJSONObject("username").getBoolean("required") ? "*" : ""));

                genderMaleText.setText(Gl.regData.getJSONObject("gender").getJSONObject("values").getString("male"));
                genderFemaleText.setText(Gl.regData.getJSONObject("gender").getJSONObject("values").getString("female"));
                genderlbl.setText(Gl.regData.getJSONObject("gender").getString("label") + (Gl.regData.getJSONObject("gender").getBoolean("required") ? "*" : ""));

                yearOfBirthlbl.setText(Gl.regData.getJSONObject("birth_year").getString("label") + (Gl.regData.getJSONObject("birth_year").getBoolean("required") ? "*" : ""));
                childlbl.setText(Gl.regData.getJSONObject("children").getString("label") + (Gl.regData.getJSONObject("children").getBoolean("required") ? "*" : ""));
                mobilelbl.setText(Gl.regData.getJSONObject("mobile_operator").getString("label") + (Gl.regData.getJSONObject("mobile_operator").getBoolean("required") ? "*" : ""));
                carTypelbl.setText(Gl.regData.getJSONObject("vehicle_make").getString("label") + (Gl.regData.getJSONObject("vehicle_make").getBoolean("required") ? "*" : ""));
                buyCarlbl.setText(Gl.regData.getJSONObject("planning_buy_car").getString("label") + (Gl.regData.getJSONObject("planning_buy_car").getBoolean("required") ? "*" : ""));
                taclbl.setText(Gl.regData.getJSONObject("terms_and_conditions").getString("label") + (Gl.regData.getJSONObject("terms_and_conditions").getBoolean("required") ? "*" : ""));

                // The choice fields get their click listener only here, so they do nothing until
                // the registration data has been applied.
                yearOfBirth.setOnClickListener(mInstance);
                child.setOnClickListener(mInstance);
                mobile.setOnClickListener(mInstance);
                carType.setOnClickListener(mInstance);
                buyCar.setOnClickListener(mInstance);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Set before the spinner is refilled, so the callback the spinner raises for its initial
        // selection is not taken as the user's choice.
        firstSelection = true;

        try {
            if (v == yearOfBirth) {

                spinnerItems.clear();
                int min = Gl.regData.getJSONObject("birth_year").getInt("min_value");
                int max = Gl.regData.getJSONObject("birth_year").getInt("max_value");
                // Row 0 of every list is the field's label. The adapter greys it and makes it
                // unselectable, so real choices start at position 1.
                spinnerItems.add(Gl.regData.getJSONObject("birth_year").getString("label"));

                // The upper bound is excluded: min_value 1920 and max_value 2005 give the years
                // 1920 to 2004, 85 rows after the label.
                for (int k = min; k < max; k++) {
                    spinnerItems.add("" + k);
                }

                mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (!firstSelection) {
                            TextView tv = (TextView) view.findViewById(R.id.reg_spinnerrow);
                            // The year is taken from the row's shown text, and this field keeps no
                            // tag; the year text itself is what the form sends.
                            yearOfBirth.setText(tv.getText());
                        } else {
                            firstSelection = false;
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });
                // notifyDataSetChanged updates the list, and setting the adapter again resets the
                // selection. performClick then opens the dropdown straight away, so one tap on the
                // field shows its choices.
                mSpinnerAdapter.notifyDataSetChanged();
                mSpinner.setAdapter(mSpinnerAdapter);
                mSpinner.performClick();


            } else if (v == child) {
                spinnerItems.clear();
                // Children choices come from a JSON array, so the list position maps straight to
                // the array index.
                JSONArray arr = Gl.regData.getJSONObject("children").getJSONArray("values");
                spinnerItems.add(Gl.regData.getJSONObject("children").getString("label"));

                for (int k = 0; k < arr.length(); k++) {
                    spinnerItems.add("" + arr.getString(k));
                }

                mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (!firstSelection) {
                            TextView tv = (TextView) view.findViewById(R.id.reg_spinnerrow);
                            child.setText(tv.getText());
                            // Row 0 is the label, so the first value (position 1) gives the tag
                            // "0".
                            child.setTag(Integer.toString(mSpinner.getSelectedItemPosition() - 1));

                        } else {
                            firstSelection = false;
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });


                mSpinnerAdapter.notifyDataSetChanged();
                mSpinner.setAdapter(mSpinnerAdapter);
                mSpinner.performClick();


            } else if (v == mobile) {
                spinnerItems.clear();
                // The values are a JSON object of key to shown text. The rows show the texts in
                // the order of names(), and the listener maps a position back to a key through the
                // same names() order.
                final JSONObject arr = Gl.regData.getJSONObject("mobile_operator").getJSONObject("values");
                spinnerItems.add(Gl.regData.getJSONObject("mobile_operator").getString("label"));

                for (int k = 0; k < arr.names().length(); k++) {
                    spinnerItems.add("" + arr.getString(arr.names().getString(k)));
                }


                mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (!firstSelection) {
                            try {
                                TextView tv = (TextView) view.findViewById(R.id.reg_spinnerrow);
                                mobile.setText(tv.getText());
                                // Position minus one skips the label row: position 1 gives the
                                // first key returned by names(). The key, not the shown text, is
                                // what the form sends.
                                mobile.setTag(arr.names().getString(position - 1));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            firstSelection = false;
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });


                mSpinnerAdapter.notifyDataSetChanged();
                mSpinner.setAdapter(mSpinnerAdapter);
                mSpinner.performClick();
            } else if (v == carType) {
                spinnerItems.clear();
                // Works the same way as the mobile operator list: shown texts in the order of
                // names(), and the chosen key is stored in the tag.
                final JSONObject arr = Gl.regData.getJSONObject("vehicle_make").getJSONObject("values");
                spinnerItems.add(Gl.regData.getJSONObject("vehicle_make").getString("label"));

                for (int k = 0; k < arr.names().length(); k++) {
                    spinnerItems.add("" + arr.getString(arr.names().getString(k)));
                }


                mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (!firstSelection) {
                            try {
                                TextView tv = (TextView) view.findViewById(R.id.reg_spinnerrow);
                                carType.setText(tv.getText());
                                // Stores the key at position minus one from names(), because row 0
                                // is the label.
                                carType.setTag(arr.names().getString(position - 1));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            firstSelection = false;
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });


                mSpinnerAdapter.notifyDataSetChanged();
                mSpinner.setAdapter(mSpinnerAdapter);
                mSpinner.performClick();
            } else if (v == buyCar) {
                spinnerItems.clear();
                // Same key-to-text mapping as the two fields above, read from "planning_buy_car".
                final JSONObject arr = Gl.regData.getJSONObject("planning_buy_car").getJSONObject("values");
                spinnerItems.add(Gl.regData.getJSONObject("planning_buy_car").getString("label"));

                for (int k = 0; k < arr.names().length(); k++) {
                    spinnerItems.add("" + arr.getString(arr.names().getString(k)));
                }


                mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (!firstSelection) {
                            try {
                                TextView tv = (TextView) view.findViewById(R.id.reg_spinnerrow);
                                buyCar.setText(tv.getText());
                                // The key at position minus one becomes the tag, and that key is
                                // what the form sends as planning_buy_car.
                                buyCar.setTag(arr.names().getString(position - 1));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            firstSelection = false;
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });


                mSpinnerAdapter.notifyDataSetChanged();
                mSpinner.setAdapter(mSpinnerAdapter);
                mSpinner.performClick();
            } else if (v == genderMaleImage || v == genderMaleText) {
                // Only whether the tag is null matters. The form reads a non-null male tag as
                // "male", so its string value is never used.
                genderMaleImage.setTag("akarmi");
                genderFemaleImage.setTag(null);
                genderMaleImage.setImageResource(R.drawable.icon_radio_on);
                genderFemaleImage.setImageResource(R.drawable.icon_radio_off);
            } else if (v == genderFemaleImage || v == genderFemaleText) {
                // Clearing the male tag is what makes the form send "female". The icons only show
                // the state.
                genderMaleImage.setTag(null);
                genderFemaleImage.setTag("akarmi");
                genderMaleImage.setImageResource(R.drawable.icon_radio_off);
                genderFemaleImage.setImageResource(R.drawable.icon_radio_on);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns sending back on when the page returns, so a press can again start a request even
        // if an earlier one left it disabled.
        regSend.setTag("enabled");
    }

    /**
     * Shows the shared list with row 0 styled as a grey, disabled header. It keeps only a
     * reference to the list, so changes to spinnerItems show up after notifyDataSetChanged.
     */
    private class MySpinnerAdapter extends BaseAdapter {
        public ArrayList<String> obj;

        public MySpinnerAdapter(Context context, int textViewResourceId, int textViewResourceId2, ArrayList<String> objects) {
            obj = objects;
        }


        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;

            Holder mHolder;
            // Rows are reused: a new row is inflated only when no row is given, and its Holder is
            // kept in the row's tag so later calls skip findViewById.
            if (row == null) {
                mHolder = new Holder();
                row = getActivity().getLayoutInflater().inflate(R.layout.registration_spinner, parent, false);
                mHolder.tv = (TextView) row.findViewById(R.id.reg_spinnerrow);
                row.setTag(mHolder);
            } else mHolder = (Holder) row.getTag();
            mHolder.tv.setText(obj.get(position));

            // Colours are set on every call, because a reused row may earlier have been the header
            // row or a normal row.
            if (position == 0) {
                row.setBackgroundColor(getActivity().getResources().getColor(R.color.grey));
                mHolder.tv.setTextColor(getActivity().getResources().getColor(R.color.whiteish));
            } else {
                row.setBackgroundColor(Color.WHITE);
                mHolder.tv.setTextColor(Color.BLACK);
            }
            return row;
        }

        @Override
        public int getCount() {
            return obj.size();
        }

        @Override
        public Object getItem(int position) {
            // The spinner callbacks read the chosen text from the row view and the value from the
            // position, so no item object is needed here.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returning false makes the list ask isEnabled for each row, which is what keeps the
            // label row from being chosen.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Only position 0, the label row, is disabled; every value row can be chosen.
            return (position != 0);
        }

        public class Holder {
            public TextView tv;
        }
    }
}
