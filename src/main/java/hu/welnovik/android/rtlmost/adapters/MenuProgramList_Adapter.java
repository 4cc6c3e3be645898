/*
 * Fills a list with one row per program JSON object, showing its "name" text and its "thumbnail"
 * image loaded through Util. Rows are inflated from list_programs_item only when no recycled view
 * is offered, and their child views are cached in a Holder stored as the row's tag.
 */
package hu.welnovik.android.rtlmost.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hu.welnovik.android.rtlmost.MainActivity;
import hu.welnovik.android.rtlmost.R;
import hu.welnovik.android.rtlmost.Utils.Logger;
import hu.welnovik.android.rtlmost.Utils.Util;

import org.json.JSONArray;
import org.json.JSONException;

public class MenuProgramList_Adapter extends BaseAdapter
{
	public LayoutInflater inflater;
	public JSONArray programs;
	public MenuProgramList_Adapter(JSONArray programs)
	{
		this.programs=programs;
		inflater = MainActivity.mAct.getLayoutInflater();
		
	}
	@Override
	public int getCount() {
		return programs.length();
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed, so click handlers must read programs by position themselves.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		View row=convertView;
		Holder holder;
		// A new row is inflated only when the list offers no recycled view; the holder saves
		// repeated findViewById calls.
		if(row == null)
		{
			row = inflater.inflate(R.layout.list_programs_item, parent,false);
			holder = new Holder();
			holder.tv = (TextView) row.findViewById(R.id.program_listtext);
			holder.img = (ImageView) row.findViewById(R.id.program_listimg);
			
			row.setTag(holder);
		}
		else
		{
			// A recycled row already carries the holder set when it was first inflated.
			holder= (Holder) convertView.getTag();
		}
		try 
		{
			// A missing "name" throws before the image is set, so a recycled row keeps its earlier
			// text and image.
			holder.tv.setText(programs.getJSONObject(position).getString("name"));
			Logger.log("row "+position+" "+holder.img);
			Util.setImageToImageView(programs.getJSONObject(position).getString("thumbnail"), holder.img);
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return row;
	}

	public class Holder
	{
		public TextView tv;
		public ImageView img;
	}
	

}
