/*
 * Wraps a list of DataItem records plus an error code and message, converted to and from JSON with
 * Gson. fromJson always builds a plain JsonData, while toJson serializes the runtime class, so
 * subclass fields are written out but not read back by fromJson. The typed getters read only the
 * first record, through getField, and turn missing or mismatched values into null instead of
 * throwing. Gson stores JSON numbers in these untyped maps as Doubles, which is why several
 * getters branch on Double.
 */
package com.dratarel.mobile.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class JsonData
{
	/**
	 * Lookups match the string value, which can differ from the constant name: KEY_PAYMENT_STEP
	 * holds "currentStep".
	 */
	public static final String KEY_ACTIVACTION_CODE = "activactionCode";
	public static final String KEY_BUTTON_BACK_OVERRIDE = "buttonBackOverride";
	public static final String KEY_CALLBACK = "callback";
	public static final String KEY_CHALLENGE = "challenge";
	public static final String KEY_CHECKED = "checked";
	public static final String KEY_CLIENT_ID = "clientId";
	public static final String KEY_CLIENT_LAST_LOGIN = "clientLastLogin";
	public static final String KEY_CLIENT_NAME = "clientName";
	public static final String KEY_CLIENT_NICKNAME = "clientNickname";
	public static final String KEY_CLIENT_TAX_NUMBER = "clientTaxNumber";
	public static final String KEY_CLIENT_TYPE_ID = "clientTypeId";
	public static final String KEY_CONFIRM_PIN = "confirmPin";
	public static final String KEY_DISABLED = "disabled";
	public static final String KEY_EBID_CODE = "ebidCode";
	public static final String KEY_ENABLED = "enabled";
	public static final String KEY_FILE_EXISTS = "fileExists";
    public static final String KEY_FRAGMENT = "fragment";
	public static final String KEY_HIDE_FLOATING_ITEM = "hideFloatingItem";
	public static final String KEY_HISTORY_COUNT = "historyCount";
	public static final String KEY_ICON = "icon";
	public static final String KEY_IS_DETAILS_PAGE = "isDetailsPage";
	public static final String KEY_JSON = "json";
	public static final String KEY_JWT_TOKEN = "JwtToken";
	public static final String KEY_LANGUAGE_ID = "languageId";
	public static final String KEY_LOG_SESSION_ID = "logSessionId";
	public static final String KEY_NEW_PIN = "newPin";
	public static final String KEY_OTP = "otp";
	public static final String KEY_PAGE_NAME = "pageName";
	public static final String KEY_PAGE_TITLE = "pageTitle";
	public static final String KEY_PAYMENT_STEP = "currentStep";
	public static final String KEY_POPUP_STATE = "isPopupOpen";
	public static final String KEY_REGISTRATION_ID = "registrationId";
	public static final String KEY_ROW_TYPE = "rowType";
	public static final String KEY_STATUS = "status";
	public static final String KEY_STYLE = "style";
	public static final String KEY_TEXT = "text";
	public static final String KEY_TEXT_ID = "textId";
	public static final String KEY_TYPE = "type";
	public static final String KEY_TYPE_ID = "typeId";
	public static final String KEY_URL = "url";
	public static final String KEY_USER_LOGGED_IN = "userLoggedIn";
	public static final String KEY_USER_OPEN_EINVOICES = "userOpenEinvoices";
	public static final String KEY_USER_UNREAD_MESSAGES = "userUnreadMessages";
	public static final String KEY_VIEW = "view";
	public static final String LINK_TYPE = "linkType";
	public static final String SHOW = "show";
	public static final String VALUE = "value";


	/**
	 * Pins the JSON key to "data". Gson keeps this empty default when the key is absent, but an
	 * explicit null or setData(null) leaves the list null, which the null checks below handle.
	 */
	@SerializedName("data")
	public List<DataItem> data = new ArrayList<DataItem>();

	String errorCode;
	String errorMessage;

	public JsonData()
	{}

	public JsonData(DataItem item)
	{
		this();
		add(item);
	}

	/**
	 * Empty input makes Gson return null, which is replaced by an empty instance; malformed JSON
	 * throws and is not caught here.
	 */
	public static JsonData fromJson(String jsonStr)
	{
		JsonData tmpData = null;
		Gson gson = new Gson();
		tmpData = gson.fromJson(jsonStr, JsonData.class);
		return (tmpData != null ? tmpData : new JsonData());
	}

	/**
	 * Guards only a null list and the upper bound: an index past the end gives null, but a
	 * negative index still throws.
	 */
	private Object getField(int idx, String fieldName)
	{
		Object result = null;
		if (data != null && idx < data.size())
		{
			DataItem item = data.get(idx);
			result = item.get(fieldName);
		}
		return result;
	}

	/**
	 * A null argument gives an empty string rather than null; with a default Gson, null fields are
	 * left out of the output.
	 */
	public static String toJson(JsonData jsonData)
	{
		String result = null;
		if (jsonData != null)
		{
			Gson gson = new Gson();
			result = gson.toJson(jsonData);
		}
		result = (result == null ? new String() : result);
		return result;
	}

	public void add(DataItem item)
	{
		data.add(item);
	}

	/**
	 * Unlike getField, an index out of range throws IndexOutOfBoundsException.
	 */
	public DataItem get(int idx)
	{
		return (data == null ? null : data.get(idx));
	}

	/**
	 * A value that is not a List fails the cast and gives null; the element types are not checked
	 * by the cast.
	 */
	@SuppressWarnings("unchecked")
	public List<TreeMap<String,Object>> getArray(String fieldName)
	{
		List<TreeMap<String,Object>> result;
		try
		{
			result = (List<TreeMap<String,Object>>)getField(0, fieldName);
		}
		catch(Exception ex)
		{
			result = null;
		}
		return result;
	}

	/**
	 * A missing field reaches Boolean.valueOf(null) and gives false, not null; any text but "true"
	 * in any case gives false, and a Double fails the cast and gives null.
	 */
	public Boolean getBoolean(String fieldName)
	{
		Boolean result;
		Object value = getField(0, fieldName);
		try
		{
			if(value instanceof Boolean)
			{
				result = (Boolean)value;
			}
			else
			{
				String strValue = (String)value;
				result = Boolean.valueOf(strValue);
			}
		}
		catch(Exception ex)
		{
			result = null;
		}
		return result;
	}

	public List<DataItem> getData()
	{
		return data;
	}

	public String getErrorCode()
	{
		return errorCode;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	/**
	 * Strings go through Integer.valueOf, so "3.5" gives null here, while a stored Double 3.5
	 * truncates to 3.
	 */
	public Integer getInteger(String fieldName)
	{
		Integer result;
		Object value = getField(0, fieldName);
		if (value != null)
		{
			try
			{
				if(value instanceof Double)
				{
					result = new Integer(((Double) value).intValue());
				}
				else
				{
					result = Integer.valueOf((String) value);
				}
			}
			catch (Exception e)
			{
				result = null;
			}
		}
		else
		{
			result = null;
		}
		return result;
	}

	/**
	 * Only String values parse: "42" gives 42, but a JSON number stored as the Double 42.0 fails
	 * the cast and gives null.
	 */
	public Long getLong(String fieldName)
	{
		Long result;
		Object value = getField(0, fieldName);
		if (value != null)
		{
			try
			{
				result = Long.valueOf((String) value);
			}
			catch (Exception e)
			{
				result = null;
			}
		}
		else
		{
			result = null;
		}
		return result;
	}

	/**
	 * A Double is truncated before conversion, so 12.0 and 12.7 both give "12"; Booleans and other
	 * types give null.
	 */
	public String getString(String fieldName)
	{
		String result = null;
		Object value = getField(0, fieldName);
		if (value != null)
		{
			if(value instanceof String)
			{
				result = (String) value;
			}
			else if (value instanceof Double)
			{
				result = String.valueOf(((Double)value).intValue());
			}
		}
		return result;
	}

	public void setData(List<DataItem> data)
	{
		this.data = data;
	}

	public void setErrorCode(String errorCode)
	{
		this.errorCode = errorCode;
	}

	public void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}

	/**
	 * Creates the list and its first record when needed, then writes into record 0, the one the
	 * getters read; a null value is stored as a null mapping.
	 */
	public void setString(String fieldName, String value)
	{
		if (data == null)
		{
			data = new ArrayList<DataItem>();
		}
		if (data.isEmpty())
		{
			data.add(new DataItem());
		}
		DataItem item = data.get(0);
		item.put(fieldName, value);
	}

	public int size()
	{
		return (data == null ? 0 :  data.size());
	}

	public enum LinkType
	{
		Phone, Web, Email
	}

	public enum Show
	{
		PreLoginOnly, PostLoginOnly
	}
}
