/*
 * Holds one record as a String-keyed map in sorted key order and converts values on read. Numeric
 * getters accept a stored Double or numeric String and return null for an absent key or
 * unparseable text. Setters store numbers as Strings, so setDouble(k, 2.5) keeps "2.5" and later
 * reads parse it back.
 */
package com.dratarel.mobile.model;

import java.util.TreeMap;

@SuppressWarnings("unchecked")
public class DataItem extends TreeMap<String, Object>
{
	private static final long serialVersionUID = 0;
	
	public Double getDouble(String key)
	{
		// Throws ClassCastException if the stored value is neither a String nor a Double.
		Object valueObj = get(key);
		if (valueObj instanceof Double)
		{
			return (Double)valueObj;
		}
		String value = (String)valueObj;
		Double result = null;
		if (value != null)
		{
			try
			{
				result = Double.valueOf(value);
			}
			catch (Exception ex)
			{
			}
		}
		return result;
	}

	/**
	 * Here the cast sits inside the try, so a value of another type gives null rather than an
	 * exception; a Double is narrowed to float.
	 */
	public Float getFloat(String key)
	{
		Object valueObj = get(key);
		Float result = null;
		if(valueObj instanceof Double)
		{
			return new Float((Double)valueObj);
		}
		else if (valueObj != null)
		{
			try
			{
				String value = (String)valueObj;
				result = Float.valueOf(value);
			}
			catch (Exception ex)
			{
			}
		}
		return result;
	}

	public Integer getInteger(String key)
	{
		Object valueObj = get(key);
		Integer result = null;
		
		if(valueObj instanceof Double)
		{
			// intValue truncates toward zero, so 3.9 gives 3; String values go through Double
			// first, so "3.9" also gives 3.
			return new Integer(((Double)valueObj).intValue());
		}
		else if (valueObj != null)
		{
			try
			{
				String value = (String)valueObj;
				Double d = Double.valueOf(value);
				result = new Integer(d.intValue());
			}
			catch (Exception ex)
			{
			}
		}
		return result;
	}

	public String getString(String key)
	{
		String result = (String)get(key);
		return result;
	}

	public void setDouble(String key, Double value)
	{
		put(key, (value != null ? String.valueOf(value) : null));
	}

	public void setFloat(String key, Float value)
	{
		put(key, (value != null ? String.valueOf(value) : null));
	}
	
	public void setInteger(String key, Integer value)
	{
		put(key, (value != null ? String.valueOf(value) : null));
	}
	
	public void setString(String key, String value)
	{
		put(key, value);
	}
}
