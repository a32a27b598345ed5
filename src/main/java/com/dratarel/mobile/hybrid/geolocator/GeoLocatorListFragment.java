/*
 * Shows a list of geolocator markers taken from the fragment's JSON data and opens the marker
 * detail screen when a row is tapped. onViewCreated casts the JSON data to GeoLocatorMarkers,
 * keeps it in a field and passes it to showList. showList binds the inner adapter to the layout's
 * ListView and installs the click listener. The adapter fills each row's icon, type, distance,
 * name and address from the marker's DataItem.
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
import com.dratarel.mobile.hybrid.fragment.BaseNativeFragment;
import com.dratarel.mobile.hybrid.geolocator.poi.MarkerTypeToResourceMapper;
import com.dratarel.mobile.model.DataItem;
import com.dratarel.mobile.model.GeoLocatorMarkers;
import com.dratarel.mobile.model.JsonData;

/**
 * Fragment for showing geolocator list view.
 */
public class GeoLocatorListFragment extends BaseNativeFragment 
{
	public static String listPageName="geolocator_list";

	private GeoLocatorMarkers markers;
    // Our ListView 
	private ListView listView;

	/**
	 * Adapter that reads rows straight from the marker list handed to its constructor and keeps no
	 * copy of its own.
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
			// Positions at or past the end yield an empty DataItem instead of reading the list;
			// with 3 markers, getItem(3) returns a new empty item.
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
			// Every row reports id 0, so the click listener's id argument carries nothing and rows
			// are told apart by position only.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			// A non-null convertView is a recycled row and is reused; only a null one is inflated,
			// with attachToRoot false because the ListView adds the row itself.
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

			// If the icon lookup throws, the exception is logged and the row keeps whatever image
			// the inflated or recycled view already had.
			try
			{
			  // Get correct icon
			  icon.setImageResource(MarkerTypeToResourceMapper.getIconResourceId(activity.getApp(), MarkerTypeToResourceMapper.MarkerIconType.LIST, item.getInteger(GeoLocatorMarkers.TYPEID)));
			}
			catch(Exception e)
			{
			  AppLogger.logException(e);
			}
			// The type is stored as a string key, which the application turns into a string
			// resource id before it becomes display text.
			markerType.setText(getString(getHalApplication().resolveStringResId(item.getString(GeoLocatorMarkers.TYPE_TEXT_ID))));
			distanceToMarker.setText(item.getString(GeoLocatorMarkers.DISTANCE_TEXT));
			markerName.setText(item.getString(GeoLocatorMarkers.NAME));
			markerAddress.setText(item.getString(GeoLocatorMarkers.ADDRESS));
			
			// The forward arrow is always shown here, since tapping a row opens the marker screen.
			nextScreenIndicator.setVisibility(View.VISIBLE);
			
			return view;
		}
		
	}

	public void showList(View layout, GeoLocatorMarkers markers)
	{
		listView = layout.findViewById(R.id.geo_locator_listview);

		GeoLocatorListAdapter adapter = new GeoLocatorListAdapter(this.activity, markers);

		listView.setAdapter(adapter);
		
		// Add a click listener to each row
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                // The bound check reads the fragment's markers field while the item comes from the
                // showList argument; when called from onViewCreated both are the same object.
                if (position < getMarkers().size())
                {
                    GeoLocatorListFragment.this.activity.getNavigator().launchScreen(GeoLocatorMarkerFragment.class,
                            new JsonData(markers.get(position)), GeoLocatorListFragment.this);
                }
            }
		});
	}

	/*
	 * Function for getting the markers
	 */
	private GeoLocatorMarkers getMarkers()
	{
	  return this.markers;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
	{
		super.onViewCreated(view, savedInstanceState);

		// getJsonData must hold a GeoLocatorMarkers here, or the cast throws ClassCastException.
		this.markers = (GeoLocatorMarkers)getJsonData();

		this.showList(view, this.markers);
	}
	
    @Override    
    public int useTitleId()
    {
    	return R.string.geolocator_list_title;
    }
	
	@Override    
    public int useFragmentLayoutId()
    {
    	return R.layout.fragment_geo_locator_list;
    }
	
	@Override    
    public String pageName()
    {
    	return listPageName;
    }

}
