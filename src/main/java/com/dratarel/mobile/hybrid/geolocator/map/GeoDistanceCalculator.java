/*
 * Formats the straight-line distance between an origin fixed at construction and a target set
 * later. Distances up to 500 m are shown as whole meters, and larger ones as kilometers rounded to
 * one decimal.
 */
package com.dratarel.mobile.hybrid.geolocator.map;

import android.location.Location;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class GeoDistanceCalculator
{
	Boolean targetSet = false;
	/**
	 * Distances above this many meters switch the text to kilometers.
	 */
	private static Integer kmThresholdMeters = 500;

	Location originLocation;
	Location targetLocation;

	/**
	 * Rounds half up from the float's exact binary value; for example, 1.25f becomes 1.3.
	 */
	private float roundTo(float value, int decimalPlace)
	{
		if (decimalPlace < 0) throw new IllegalArgumentException();

		BigDecimal bd = new BigDecimal(value);
		bd = bd.setScale(decimalPlace, RoundingMode.HALF_UP);
		return bd.floatValue();
	}

	public GeoDistanceCalculator(Double originLatitude, Double originLongitude)
	{
		originLocation = new Location("");
		originLocation.setLatitude(originLatitude);
		originLocation.setLongitude(originLongitude);
	}

	public Float distanceMeters()
	{
		if (originLocation == null) return null;
		return originLocation.distanceTo(targetLocation);
	}

	public Boolean getTargetSet()
	{
		return targetSet;
	}

	public void setTargetLocation(Location targetLocation)
	{
		this.targetLocation = targetLocation;
	}

	public void setTarget(Double targetLatitude, Double targetLongitude)
	{
		targetLocation = new Location("");
		// targetSet records whether both coordinates were given. The target Location is replaced
		// either way.
		targetSet = (targetLatitude != null && targetLongitude != null);
		if (!targetSet) return;
		targetLocation.setLatitude(targetLatitude);
		targetLocation.setLongitude(targetLongitude);
	}

	@Override public String toString()
	{
		// Gives an empty string before any target has been assigned.
		if (targetLocation == null) return "";

		StringBuilder sb = new StringBuilder();
		Float distanceMeters = distanceMeters();
		if (distanceMeters == null)
		{
			sb.append("-");
		}
		else if (distanceMeters > kmThresholdMeters)
		{
			// For example, 1234.5 m becomes 1.2345, which rounds to "1.2 km". Exactly 500 m stays
			// in the meters branch.
			sb.append(String.valueOf(roundTo((distanceMeters / 1000), 1)));
			sb.append(" ");
			sb.append("km");
		}
		else
		{
			// intValue truncates, so 499.9 m is shown as "499 m".
			sb.append(String.valueOf(distanceMeters.intValue()));
			sb.append(" ");
			sb.append("m");
		}
		return sb.toString();
	}
}
