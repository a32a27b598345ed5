/*
 * Adds eight plain fields to the JsonData envelope; Gson maps each by its field name when this
 * class is serialized or parsed. getServiceTypeMap reads the serviceType text as JSON, and the two
 * enums give lowercase names for their constants.
 */
package com.dratarel.mobile.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationData extends JsonData
{
	String address;
	Integer addressInterfaceId;
	String client;
	String cloudId;
	String externalId;
	String payload;
	String provider;
	String serviceType;

	public NotificationData()
	{}

	public String getAddress()
	{
		return address;
	}

	public Integer getAddressInterfaceId()
	{
		return addressInterfaceId;
	}

	public String getClient()
	{
		return client;
	}

	public String getCloudId()
	{
		return cloudId;
	}

	public String getExternalId()
	{
		return externalId;
	}

	public String getPayload()
	{
		return payload;
	}

	public String getProvider()
	{
		return provider;
	}

	public String getServiceType()
	{
		return serviceType;
	}

	/**
	 * For text such as {"a":["x","y"]} this returns a map from "a" to [x, y]; malformed text gives
	 * an empty HashMap, but a null serviceType makes Gson return null, so the result can still be
	 * null.
	 */
	public Map<String, List<String>> getServiceTypeMap()
	{
		Map<String, List<String>> result;
		try
		{
			Gson gson = new Gson();
			Type type = new TypeToken<Map<String, List<String>>>(){}.getType();
			result = gson.fromJson(serviceType, type);
		}
		catch(Exception ex)
		{
			result = new HashMap<>();
		}
		return result;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public void setAddressInterfaceId(Integer addressInterfaceId)
	{
		this.addressInterfaceId = addressInterfaceId;
	}

	public void setClient(String client)
	{
		this.client = client;
	}

	public void setCloudId(String cloudId)
	{
		this.cloudId = cloudId;
	}

	public void setExternalId(String externalId)
	{
		this.externalId = externalId;
	}

	public void setPayload(String payload)
	{
		this.payload = payload;
	}

	public void setProvider(String provider)
	{
		this.provider = provider;
	}

	public void setServiceType(String serviceType)
	{
		this.serviceType = serviceType;
	}

	public enum Channel
	{
		SMS, NATIVE;
		/**
		 * Gives the constant name in lower case, so SMS becomes "sms", as MsgType.getName does for
		 * ALARM.
		 */
		public String getName()
		{
			return name().toLowerCase();
		}
	}

	public enum MsgType
	{
		ALARM, BULK;
		public String getName()
		{
			return name().toLowerCase();
		}
	}
}
