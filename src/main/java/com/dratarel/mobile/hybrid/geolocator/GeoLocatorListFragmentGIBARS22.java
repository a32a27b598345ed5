/*
 * Variant of the geolocator marker list that keeps the parent's row content and click behaviour
 * but hides each row's forward arrow and reports its own page name. It declares an adapter of the
 * same name, which hides the inherited one inside this class, and overrides showList to bind that
 * adapter. Its onViewCreated does not call the parent's: it sets the title, refreshes the action
 * bar, stores the markers in its own field, then calls the overriding showList.
 */
package com.dratarel.mobile.hybrid.geolocator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.geolocator.poi.MarkerTypeToResourceMapper;
import com.dratarel.mobile.model.DataItem;
import com.dratarel.mobile.model.GeoLocatorMarkers;
import com.dratarel.mobile.model.JsonData;

/**
 * Fragment for showing geolocator list view.
 */
public class GeoLocatorListFragmentGIBARS22 extends GeoLocatorListFragment
{
	/**
	 * Page name returned by this class's pageName override, in place of the parent's listPageName.
	 */
	public static String gibarsPageName="geolocator_list_gibars_22";

	private GeoLocatorMarkers gibarsMarkers;
	// Our ListView
	private ListView gibarsListView;

	/**
	 * Click handler behind the lambda in showList; the bound check reads gibarsMarkers, set in
	 * onViewCreated, while the launched item comes from the markers argument.
	 */
	private void onItemClicked(GeoLocatorMarkers markers, AdapterView<?> adapterView, View view, int position, long id)
	{
		if (position < gibarsMarkers.size())
		{
			activity.getNavigator().launchScreen(GeoLocatorMarkerFragment.class,
					new JsonData(markers.get(position)), this);
		}
	}


/**
 * Same row binding as the parent adapter; as a member class of the same name, it is the one this
 * class's showList creates.
 */
public class GeoLocatorListAdapter extends BaseAdapter
	{
		private Context context;

		private GeoLocatorMarkers markers;

		public GeoLocatorListAdapter(Context context, GeoLocatorMarkers markers)
		{
			this.context = context;
			this.markers = markers;
		}

		@Override
		public int getCount()
		{
			return markers.size();
		}

		@Override
		public Object getItem(int position)
		{
			// With 3 markers, getItem(3) returns a new empty DataItem rather than reading past the
			// list.
			if (position >= markers.size())
			{
			  // Return an empty item for positions past the end
			  return new DataItem();
			}
		  return markers.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = convertView;

			LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			if (view == null)
			{
				view = inflater.inflate(R.layout.row_geo_locator_marker, parent,false);
			}

			// Get elements
			ImageView icon = view.findViewById(R.id.geo_marker_list_icon_resource);
			TextView markerType = view.findViewById(R.id.geo_marker_type_text);
			TextView distanceToMarker = view.findViewById(R.id.geo_marker_distance_text);
			TextView markerName = view.findViewById(R.id.geo_marker_name);
			TextView markerAddress = view.findViewById(R.id.geo_marker_address);
			ImageView nextScreenIndicator = view.findViewById(R.id.geo_marker_right_arrow);

			DataItem item = this.markers.get(position);

			try
			{
			  // Get correct icon
			  icon.setImageResource(MarkerTypeToResourceMapper.getIconResourceId(activity.getApp(), MarkerTypeToResourceMapper.MarkerIconType.LIST, item.getInteger(GeoLocatorMarkers.TYPEID)));
			}
			catch(Exception e)
			{
			  AppLogger.logException(e);
			}
			markerType.setText(getString(getHalApplication().resolveStringResId(item.getString(GeoLocatorMarkers.TYPE_TEXT_ID))));
			distanceToMarker.setText(item.getString(GeoLocatorMarkers.DISTANCE_TEXT));
			markerName.setText(item.getString(GeoLocatorMarkers.NAME));
			markerAddress.setText(item.getString(GeoLocatorMarkers.ADDRESS));

			// Unlike the parent, the forward arrow is removed with GONE, so it takes no space in
			// the row.
			nextScreenIndicator.setVisibility(View.GONE);

			return view;
		}

	}

	@Override
	public void showList(View layout, GeoLocatorMarkers markers)
	{
		gibarsListView = layout.findViewById(R.id.geo_locator_listview);

		GeoLocatorListAdapter adapter = new GeoLocatorListAdapter(this.activity, markers);

		gibarsListView.setAdapter(adapter);

		// Add a click listener to each row
		gibarsListView.setOnItemClickListener((adapterView, view, position, id) -> onItemClicked(markers, adapterView, view, position, id));
	}


	@Override
	public String pageName() { return gibarsPageName; }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		// Title and action bar are set here before the list is built.
		setTitle();
		activity.updateActionBar();
		this.gibarsMarkers = (GeoLocatorMarkers)getJsonData();

		this.showList(view, this.gibarsMarkers);
	}
}
