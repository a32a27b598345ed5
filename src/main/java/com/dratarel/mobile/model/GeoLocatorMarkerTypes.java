/*
 * Returns the checked flag of the first record whose typeId equals the given id; only "true", in
 * any case, counts as checked, and an unmatched id gives false.
 */
package com.dratarel.mobile.model;

import java.util.List;

public class GeoLocatorMarkerTypes extends JsonData
{
	public GeoLocatorMarkerTypes()
	{}
	
	public boolean isChecked(Integer typeId)
	{
		List<DataItem> items = getData();
		for (DataItem item : items)
		{
			String qtyStr = item.getString("typeId");
			Integer id = (qtyStr == null ? null : Integer.valueOf(qtyStr));
			if (id != null && id.equals(typeId))
			{
				return Boolean.valueOf(item.getString("checked"));
			}
		}
		return false;
	}
}
