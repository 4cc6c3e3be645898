/*
 * Presents an editable profile form, loads its field definitions and the current profile from the
 * web API, and sends the edited values back. onCreateView inflates the layout, caches the widgets,
 * starts the "mobil-api/register-data" and "mobil-api/get-profile" requests and wires the send
 * button. prepareRegData applies labels and required markers from Gl.regData, and fillParams
 * copies a profile JSON into the widgets, turning stored keys and indexes into display text. The
 * choice fields share one Spinner whose rows come from the static spinnerItems list: onClick
 * refills that list, installs a selection listener for the tapped field and opens the dropdown.
 * Chosen keys are kept in view tags, which the send handler reads when it builds the update
 * request.
 */
package hu.welnovik.android.rtlmost.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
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

import hu.welnovik.android.rtlmost.R;
import hu.welnovik.android.rtlmost.Utils.Gl;
import hu.welnovik.android.rtlmost.webapi.WebAPI;

import java.util.ArrayList;
import java.util.HashMap;

import ly.count.android.sdk.Countly;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends BaseFragment implements View.OnClickListener
{
	/**
	 * Static pointer to the fragment whose view was created most recently; prepareRegData
	 * registers it as the click listener of the choice fields, and onDestroyView clears it.
	 */
	private static ProfileFragment mInstance;
	public View rootView;
	/**
	 * Static list shared by reference with mSpinnerAdapter, so clearing and refilling it in
	 * onClick changes the rows the adapter shows; row 0 always holds the field label.
	 */
	private static ArrayList<String> spinnerItems = new ArrayList<String>();
	private Spinner mSpinner;
	private MySpinnerAdapter mSpinnerAdapter;
	/**
	 * Each onCreateView sets these widget fields to the widgets of the newly inflated view.
	 */
	private EditText email, password, passwordagain, username, oldPassword;
	private ImageView genderMaleImage, genderFemaleImage;
	private TextView yearOfBirth, child, mobile, carType, buyCar, genderMaleText,
	genderFemaleText, genderlbl, yearOfBirthlbl, childlbl, mobilelbl, carTypelbl, buyCarlbl, taclbl;
	private CheckBox conditions;
	/**
	 * Set to true by every onClick and cleared by the first onItemSelected call after it, so the
	 * callback the Spinner fires for its initial selection (the label row) does not overwrite the
	 * field.
	 */
	private boolean firstSelection = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_profile, container, false);
		mInstance = this;
		// Starts loading the field definitions; the send handler ignores taps while Gl.regData is
		// still null.
		new WebAPI(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "mobil-api/register-data", null);
		email = (EditText) rootView.findViewById(R.id.prof_mail);
		password = (EditText) rootView.findViewById(R.id.prof_password);
		passwordagain = (EditText) rootView.findViewById(R.id.prof_passwordagain);
		username = (EditText) rootView.findViewById(R.id.prof_username);
		oldPassword = (EditText) rootView.findViewById(R.id.prof_oldpassword);

		genderMaleImage = (ImageView) rootView.findViewById(R.id.prof_gendermaleimage);
		genderFemaleImage = (ImageView) rootView.findViewById(R.id.prof_genderfemaleimage);
		yearOfBirth = (TextView) rootView.findViewById(R.id.prof_yearofbirth);
		child = (TextView) rootView.findViewById(R.id.prof_child);
		mobile = (TextView) rootView.findViewById(R.id.prof_mobil);
		carType = (TextView) rootView.findViewById(R.id.prof_cartype);
		buyCar = (TextView) rootView.findViewById(R.id.prof_buycar);
		conditions = (CheckBox) rootView.findViewById(R.id.prof_condition);

		genderMaleText = (TextView) rootView.findViewById(R.id.prof_gendermale);
		genderFemaleText = (TextView) rootView.findViewById(R.id.prof_genderfemale);

		genderlbl = (TextView) rootView.findViewById(R.id.prof_genderlbl);
		yearOfBirthlbl = (TextView) rootView.findViewById(R.id.prof_yearlbl);
		childlbl = (TextView) rootView.findViewById(R.id.prof_childlbl);
		mobilelbl = (TextView) rootView.findViewById(R.id.prof_mobillbl);
		carTypelbl = (TextView) rootView.findViewById(R.id.prof_cartypelbl);
		buyCarlbl = (TextView) rootView.findViewById(R.id.prof_buycarlbl);
		taclbl = (TextView) rootView.findViewById(R.id.prof_taclbl);

		mSpinner = (Spinner) rootView.findViewById(R.id.prof_spinner);
		// The constructor keeps only the list argument; the context and resource ids are not
		// stored.
		mSpinnerAdapter = new MySpinnerAdapter(getActivity(), R.layout.registration_spinner, R.id.reg_spinnerrow, spinnerItems);

		mSpinner.setAdapter(mSpinnerAdapter);

		genderMaleImage.setOnClickListener(this);
		genderFemaleImage.setOnClickListener(this);

		genderMaleText.setOnClickListener(this);
		genderFemaleText.setOnClickListener(this);

		// Selects male as the default by running the gender branch of onClick, which sets both
		// image tags and radio icons together; fillParams can switch it later.
		genderMaleImage.performClick();

		TextView regSend = (TextView) rootView.findViewById(R.id.prof_reg);
		regSend.setOnClickListener(new View.OnClickListener()
		{
			@Override
				public void onClick(View v)
				{
					try
					{
						// Without field definitions there is nothing to validate against, so the
						// tap is ignored.
						if (Gl.regData == null)
						{
							return;
						}
						// Required fields are checked in form order; only the first empty one
						// produces a toast naming its label, and nothing is sent until all of them
						// pass.
						if (Gl.regData.getJSONObject("email").getBoolean("required") && email.getText().toString().length() == 0)
						{
							Toast.makeText(getActivity(), "Nincs " + Gl.regData.getJSONObject("email").getString("label") + " megadva.", Toast.LENGTH_LONG).show();
						}
						else if (Gl.regData.getJSONObject("username").getBoolean("required") && username.getText().toString().length() == 0)
						{
							Toast.makeText(getActivity(), "Nincs " + Gl.regData.getJSONObject("username").getString("label") + " megadva.", Toast.LENGTH_LONG).show();
						}
						else if (Gl.regData.getJSONObject("birth_year").getBoolean("required") && yearOfBirth.getText().toString().length() == 0)
						{
							Toast.makeText(getActivity(), "Nincs " + Gl.regData.getJSONObject("birth_year").getString("label") + " megadva.", Toast.LENGTH_LONG).show();
						}
						else if (Gl.regData.getJSONObject("children").getBoolean("required") && child.getText().toString().length() == 0)
						{
							Toast.makeText(getActivity(), "Nincs " + Gl.regData.getJSONObject("children").getString("label") + " megadva.", Toast.LENGTH_LONG).show();
						}
						else if (Gl.regData.getJSONObject("mobile_operator").getBoolean("required") && mobile.getText().toString().length() == 0)
						{
							Toast.makeText(getActivity(), "Nincs " + Gl.regData.getJSONObject("mobile_operator").getString("label") + " megadva.", Toast.LENGTH_LONG).show();
						}
						else if (Gl.regData.getJSONObject("vehicle_make").getBoolean("required") && carType.getText().toString().length() == 0)
						{
							Toast.makeText(getActivity(), "Nincs " + Gl.regData.getJSONObject("vehicle_make").getString("label") + " megadva.", Toast.LENGTH_LONG).show();
						}
						
						else if (Gl.regData.getJSONObject("planning_buy_car").getBoolean("required") && buyCar.getText().toString().length() == 0)
						{
							Toast.makeText(getActivity(), "Nincs " + Gl.regData.getJSONObject("planning_buy_car").getString("label") + " megadva.", Toast.LENGTH_LONG).show();
						}
						else
						{
							// Password fields are only checked when a new password is entered
							if (password.getText().toString().length() > 0)
							{
								if (Gl.regData.getJSONObject("password").getBoolean("required") && password.getText().toString().length() == 0)
								{
									Toast.makeText(getActivity(), Gl.regData.getJSONObject("password").getString("label"), Toast.LENGTH_LONG).show();
									return;
								}
								if (Gl.regData.getJSONObject("repeat_password").getBoolean("required") && passwordagain.getText().toString().length() == 0)
								{
									Toast.makeText(getActivity(), Gl.regData.getJSONObject("repeat_password").getString("label"), Toast.LENGTH_LONG).show();
									return;
								}
							}
							// Every key is put even when its value is empty, so the request always
							// carries the full set of fields.
							HashMap<String, String> hMap = new HashMap<String, String>();
							hMap.put("token", Gl.credential);

							hMap.put("email", email.getText().toString());
							hMap.put("username", username.getText().toString());
							hMap.put("old_password", oldPassword.getText().toString());
							hMap.put("password", password.getText().toString());
							hMap.put("repeat_password", passwordagain.getText().toString());
							hMap.put("terms_and_conditions", "yes");
							hMap.put("birth_year", yearOfBirth.getText().toString());
							// The male image has a non-null tag only after the male branch of
							// onClick ran, so any other state sends female.
							hMap.put("gender", genderMaleImage.getTag() != null ? "male" : "female");

							// Choice fields send the key stored in their tag, not the visible
							// text, or an empty string if no key was set.
							hMap.put("mobile_operator", mobile.getTag() != null ? mobile.getTag().toString() : "");
							hMap.put("vehicle_make", carType.getTag() != null ? carType.getTag().toString() : "");
							hMap.put("planning_buy_car", buyCar.getTag() != null ? buyCar.getTag().toString() : "");
							hMap.put("facebook_source_id", "");
							hMap.put("twitter_source_id", "");
							// Children are sent as the index of the matching entry in the values
							// array; for example, if the field shows the text of values[2],
							// "children" becomes "2". With no match the key is left out of the
							// map.
							JSONArray children = Gl.regData.getJSONObject("children").getJSONArray("values");
							for (int i = 0; i < children.length(); i++)
							{
								if (children.getString(i).equals(child.getText().toString()))
								{
									hMap.put("children", String.valueOf(i));
								}
							}
							// Records a password-change event with the Countly SDK only when a new
							// password is given and differs from the old one; the request is sent
							// either way.
							if(!oldPassword.getText().toString().equals(password.getText().toString()) && !TextUtils.isEmpty(password.getText().toString())){
								Countly.sharedInstance().recordEvent("ACT_ch_password", 1);
							}
							new WebAPI(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "mobil-api/update-profile", hMap);
						}
					}
					catch (JSONException e)
					{
						// A missing key or wrong type anywhere in Gl.regData ends the handler
						// here, so no request is sent.
						e.printStackTrace();
					}
				}
			});
			
		// Requests the current profile with the same token the update request carries.
		HashMap<String, String> hMap = new HashMap<String, String>();
		hMap.put("token", Gl.credential);
		new WebAPI(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "mobil-api/get-profile", hMap);
		return rootView;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Clears the static pointer only if it still points here, so a newer fragment that already
		// set it keeps its entry.
		if (mInstance == this)
		{
			mInstance = null;
		}
	}

	/**
	 * Uses Gl.regData, so it has no effect while that is null. Each label gets a trailing * when
	 * its field is required; for example, a label "Email" with required true becomes "Email*".
	 */
	public void prepareRegData()
	{
		JSONObject regData = Gl.regData;
		try
		{
			if(regData != null){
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

				// The choice fields become clickable only here, once their definitions exist,
				// because onClick reads their rows from Gl.regData.
				yearOfBirth.setOnClickListener(mInstance);
				child.setOnClickListener(mInstance);
				mobile.setOnClickListener(mInstance);
				carType.setOnClickListener(mInstance);
				buyCar.setOnClickListener(mInstance);
			}
		}
		catch (JSONException e)
		{
			// A JSONException leaves the later labels unset and the choice fields without a click
			// listener.
			e.printStackTrace();
		}
	}

	/**
	 * Expects data to hold a "profile" object. Its fields are copied in order, and a JSONException
	 * at any step stops the copy, leaving the later fields as they were.
	 */
	public void fillParams(JSONObject data)
	{
		try
		{
			JSONObject prof = data.getJSONObject("profile");
			email.setText(prof.getString("email"));
			username.setText(prof.getString("username"));
			// Goes through the click handler so the tags and radio icons change together, just as
			// for a user tap.
			if(prof.getString("gender").equals("male"))
				genderMaleImage.performClick();
			else
				genderFemaleImage.performClick();
				
			yearOfBirth.setText(prof.getString("birth_year"));
			// Fields that map stored values to display text need Gl.regData; without it only
			// email, username, gender and birth year are filled.
			if(Gl.regData != null){
				// The profile stores children as an index into the values array, so 1 shows
				// values[1]; an index outside the array throws and ends the fill.
				String children = Gl.regData.getJSONObject("children").getJSONArray("values").getString(prof.getInt("children"));
				child.setText(children);
				JSONObject mob = Gl.regData.getJSONObject("mobile_operator").getJSONObject("values");
				// Finds the key equal to the stored operator, shows its display value and keeps
				// the key in the tag for the send handler; if no key matches, the field stays
				// unchanged.
				for (int i = 0; i < mob.names().length(); i++)
				{
					if (mob.names().getString(i).equals(prof.getString("mobile_operator")))
					{
						mobile.setText(""+mob.getString(mob.names().getString(i)));
						mobile.setTag(mob.names().getString(i));
					}
				}
				// The same key-to-text lookup as for the operator, applied to the vehicle make.
				JSONObject veh = Gl.regData.getJSONObject("vehicle_make").getJSONObject("values");
				for (int i = 0; i < veh.names().length(); i++)
				{
					if (veh.names().getString(i).equals(prof.getString("vehicle_make")))
					{
						carType.setText(""+veh.getString(veh.names().getString(i)));
						carType.setTag(veh.names().getString(i));
					}
				}
				// The same lookup again for the car-buying plan, so its tag holds the key that is
				// sent back.
				JSONObject buy = Gl.regData.getJSONObject("planning_buy_car").getJSONObject("values");
				for (int i = 0; i < buy.names().length(); i++)
				{
					if (buy.names().getString(i).equals(prof.getString("planning_buy_car")))
					{
						buyCar.setText(""+buy.getString(buy.names().getString(i)));
						buyCar.setTag(buy.names().getString(i));
					}
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}	
	}
	
	@Override
	public void onClick(View clicked)
	{
		firstSelection = true;
		try
		{
			if (clicked == yearOfBirth)
			{
				// Rows are the label, then min_value up to max_value minus one, because the loop
				// bound is exclusive; min 1950 and max 1953 give the label, 1950, 1951 and 1952.
				spinnerItems.clear();
				int min = Gl.regData.getJSONObject("birth_year").getInt("min_value");
				int max = Gl.regData.getJSONObject("birth_year").getInt("max_value");
				spinnerItems.add(Gl.regData.getJSONObject("birth_year").getString("label"));
				for (int i = min; i < max; i++)
				{
					spinnerItems.add("" + i);
				}
				mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
					@Override
					public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
					{
						// The text is read from the selected row's TextView, since the adapter's
						// getItem returns null.
						if(!firstSelection){
							TextView tv = ((TextView) view.findViewById(R.id.reg_spinnerrow));
							yearOfBirth.setText(tv.getText());
						}
						else
						{
							firstSelection = false;
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> adapterView)
					{
					}
				});
				// After notifying, the adapter is set again and the dropdown is opened; setting
				// the adapter resets the selection to the first row, which fires the initial
				// callback that firstSelection skips.
				mSpinnerAdapter.notifyDataSetChanged();
				mSpinner.setAdapter(mSpinnerAdapter);
				mSpinner.performClick();
			}
			else if (clicked == child)
			{
				spinnerItems.clear();
				// Children rows are the plain values array, so the field keeps only the text and
				// the send handler maps it back to an index.
				JSONArray arr = Gl.regData.getJSONObject("children").getJSONArray("values");
				spinnerItems.add(Gl.regData.getJSONObject("children").getString("label"));
				for (int i = 0; i < arr.length(); i++)
				{
					spinnerItems.add("" + arr.getString(i));
				}
				mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
						@Override
						public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
						{
							if(!firstSelection){
								TextView tv = ((TextView) view.findViewById(R.id.reg_spinnerrow));
								child.setText(tv.getText());
							}
							else
							{
								firstSelection = false;
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> adapterView)
						{
						}
					});
					mSpinnerAdapter.notifyDataSetChanged();
				mSpinner.setAdapter(mSpinnerAdapter);
				mSpinner.performClick();
			}
			else if (clicked == mobile)
			{
				spinnerItems.clear();
				// Rows follow the order of names(), and the listener looks up keys through the
				// same names() array, so spinner row i+1 pairs with key i.
				final JSONObject arr = Gl.regData.getJSONObject("mobile_operator").getJSONObject("values");
				spinnerItems.add(Gl.regData.getJSONObject("mobile_operator").getString("label"));
				for (int i = 0; i < arr.names().length(); i++)
				{
					spinnerItems.add("" + arr.getString(arr.names().getString(i)));
				}
				
				mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
					@Override
					public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
					{
						if(!firstSelection){
							try
							{
								TextView tv = ((TextView) view.findViewById(R.id.reg_spinnerrow));
								mobile.setText(tv.getText());
								// Position 0 is the label row, so keys are shifted by one
								mobile.setTag(arr.names().getString(position - 1));
							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}
						}
						else
						{
							firstSelection = false;
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> adapterView)
					{
					}
				});
				mSpinnerAdapter.notifyDataSetChanged();
				mSpinner.setAdapter(mSpinnerAdapter);
				mSpinner.performClick();
				
			}
			else if (clicked == carType)
			{
				spinnerItems.clear();
				final JSONObject arr = Gl.regData.getJSONObject("vehicle_make").getJSONObject("values");
				spinnerItems.add(Gl.regData.getJSONObject("vehicle_make").getString("label"));
				for (int i = 0; i < arr.names().length(); i++)
				{
					spinnerItems.add("" + arr.getString(arr.names().getString(i)));
				}
				mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
					@Override
					public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
					{
						if(!firstSelection){
							try
							{
								TextView tv = ((TextView) view.findViewById(R.id.reg_spinnerrow));
								carType.setText(tv.getText());
								// The key lookup is shifted by one as for the mobile field; for
								// example, row 3 stores names()[2] as the tag.
								carType.setTag(arr.names().getString(position - 1));
							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}
						}
						else
						{
							firstSelection = false;
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> adapterView)
					{
					}
				});
				mSpinnerAdapter.notifyDataSetChanged();
				mSpinner.setAdapter(mSpinnerAdapter);
				mSpinner.performClick();
				
			}
			else if (clicked == buyCar)
			{
				spinnerItems.clear();
				final JSONObject arr = Gl.regData.getJSONObject("planning_buy_car").getJSONObject("values");
				spinnerItems.add(Gl.regData.getJSONObject("planning_buy_car").getString("label"));
				for (int i = 0; i < arr.names().length(); i++)
				{
					spinnerItems.add("" + arr.getString(arr.names().getString(i)));
				}
				mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
						@Override
						public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
						{
							if(!firstSelection){
								try
								{
									TextView tv = ((TextView) view.findViewById(R.id.reg_spinnerrow));
									buyCar.setText(tv.getText());
									// The stored key, not the shown text, is what the send handler
									// submits for this field.
									buyCar.setTag(arr.names().getString(position - 1));
								}
								catch (JSONException e)
								{
									e.printStackTrace();
								}
							}
							else
							{
								firstSelection = false;
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> adapterView)
						{
						}
					});
					mSpinnerAdapter.notifyDataSetChanged();
				mSpinner.setAdapter(mSpinnerAdapter);
				mSpinner.performClick();
				
			}
			// A non-null tag on the image marks the selected gender
			else if (clicked == genderMaleImage || clicked == genderMaleText)
			{
				// Exactly one image gets a non-null tag; the shown code checks only whether a tag
				// is present, never its content.
				genderMaleImage.setTag("akarmi");
				genderFemaleImage.setTag(null);
				genderMaleImage.setImageResource(R.drawable.icon_radio_on);
				genderFemaleImage.setImageResource(R.drawable.icon_radio_off);
			}
			else if (clicked == genderFemaleImage || clicked == genderFemaleText)
			{
				genderMaleImage.setTag(null);
				genderFemaleImage.setTag("akarmi");
				genderMaleImage.setImageResource(R.drawable.icon_radio_off);
				genderFemaleImage.setImageResource(R.drawable.icon_radio_on);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Adapter over the shared list in which row 0 is a grey, disabled label and every other row is
	 * a selectable white row.
	 */
	private class MySpinnerAdapter extends BaseAdapter
	{
		public ArrayList<String> obj;

		public MySpinnerAdapter(Context context, int resource, int textViewResourceId, ArrayList<String> objects)
		{
			obj = objects;
		}

		@Override
		public boolean areAllItemsEnabled()
		{
			// Returning false makes the list check isEnabled for each row, which keeps the label
			// row from being picked.
			return false;
		}

		@Override
		public boolean isEnabled(int position)
		{
			// The first row is the non-selectable label
			if (position != 0)
			{
				return true;
			}
			return false;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent)
		{
			Holder mHolder = null;
			// Reuses a recycled row and its Holder when one is given, so each row is inflated and
			// looked up only once.
			View row = convertView;
			if (row == null)
			{
				mHolder = new Holder();
				row = getActivity().getLayoutInflater().inflate(R.layout.registration_spinner, parent, false);

				mHolder.tv = (TextView) row.findViewById(R.id.reg_spinnerrow);
				row.setTag(mHolder);
			}
			else
			{
				mHolder = (Holder) row.getTag();
			}

			mHolder.tv.setText(obj.get(position));
			// Colors are set in both branches because a recycled row can move between the label
			// position and the other positions.
			if (position == 0)
			{
				row.setBackgroundColor(getActivity().getResources().getColor(R.color.grey));
				mHolder.tv.setTextColor(getActivity().getResources().getColor(R.color.whiteish));
			}
			else
			{
				row.setBackgroundColor(Color.WHITE);
				mHolder.tv.setTextColor(Color.BLACK);
			}
			return row;
		}

		@Override
		public int getCount()
		{
			return obj.size();
		}

		@Override
		public Object getItem(int position)
		{
			// Items are not exposed through the adapter; callers read the row view instead.
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}
		public class Holder
		{
			public TextView tv;
		}
	}
}
