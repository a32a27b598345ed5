/*
 * Names the field keys that marker records in the inherited data list can carry, such as
 * coordinates, contact details and type ids, and adds no behaviour of its own. DISTANCE_FLOAT and
 * DISTANCE_TEXT are two separate keys.
 */
package com.dratarel.mobile.model;

public class GeoLocatorMarkers extends JsonData
{
	public static String ADDRESS = "address";
	public static String DESCRIPTION = "description";
	public static String DISTANCE_FLOAT = "distanceFloat";
	public static String DISTANCE_TEXT = "distanceText";
	public static String DOCID = "docId";
	public static String EMAIL = "email";
	public static String LATITUDE = "latitude";
	public static String LONGITUDE = "longitude";
	public static String NAME = "name";
	public static String OPEN_TIME = "openTime";
	public static String PHONE = "phone";
	public static String PICTURE_LINK = "pictureLink";
	public static String TYPEID = "typeId";
	public static String TYPE_TEXT_ID = "typeTextId";
	public static String WEB_LINK = "webLink";
}
