/*
 * Formats exceptions into text with <br/> line breaks and keeps two bounded in-memory logs, a
 * general one and a network one, each a LogDataHolder. The static log methods all pass a tag,
 * message, level, exception and formatted text into writeLog, while logResourceLoad also records
 * the loaded resource in the network log.
 */
package com.dratarel.mobile.hybrid;

import android.text.Html;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

public class AppLogger {

	static LogDataHolder generalLog = new LogDataHolder();
    static LogDataHolder networkLog = new LogDataHolder();
	private static String APP_NAME = "Demo Mobile";

	public static LogDataHolder getGeneralLog() {
	    return generalLog;
    }

    public static LogDataHolder getNetworkLog() {
	    return networkLog;
    }

	public static void logException(Exception e) {
		logExceptionWithMessage(e, null);
	}
	
	public static void logExceptionWithMessage(Exception e, String message) {
		String fullMsg = formatException(message, e);
        writeLog(null, message, Log.ERROR, e, fullMsg);
	}	

	public static void logInfo(String message) {
		writeLog(null, message, Log.INFO, null, null);
	}	

	public static void logTaggedException(String tag, Exception e) {
		logTaggedError(tag, null, e);
	}
	
	public static void logTaggedInfo(String tag, String message) {
        writeLog(tag, message, Log.INFO, null, null);
	}	
	
	public static void logTaggedError(String tag, String message, Exception e) {
        String fullMsg = formatException(message, e);
        writeLog(tag, message, Log.ERROR, e, fullMsg);
	}

	public static void writeLog(String tag, String message, int logType, Exception e, String fullMsg) {
	}

	/**
	 * Keeps only the last path segment with its slash: "js/app/main.js" becomes "/main.js"; a path
	 * with no slash is kept whole.
	 */
	public static void logResourceLoad(String path) {
        StringBuffer sb = new StringBuffer();
        int index = path.lastIndexOf("/");
        if(index>-1) {
            sb.append(path.substring(index));
        } else {
            sb.append(path);
        }
        logTaggedInfo(APP_NAME, "Loading resource " + sb.toString());
        networkLog.add(sb.toString(), LogDataHolder.LogDataType.Network);
    }

	/**
	 * Each part ends in <br/>: the optional text, the exception message if non-null, the
	 * "Stacktrace:" label, then one line per stack frame.
	 */
	public static String formatException(String text, Exception e) {
		String fullMsg = "";
		if (text != null) {
			fullMsg = text+"<br/>";
		}
		
		String message = e.getMessage();
		if (message != null) {
			fullMsg += message+"<br/>";
		}
		fullMsg += "Stacktrace:<br/>";
		StackTraceElement[] stackTrace = e.getStackTrace();
		for (StackTraceElement stackTraceElement : stackTrace) {
			fullMsg += stackTraceElement.toString() + "<br/>";
		}
		return fullMsg;
	}


    public static class LogDataHolder {
	    LinkedList<String> entries = new LinkedList<>();

        enum LogDataType {
            Info,
            Error,
            Network
        }

	    public synchronized void clear() { entries.clear(); }

	    /**
	     * Returns the live list, not a copy, so later add or clear calls change what the caller
	     * holds.
	     */
	    public synchronized LinkedList<String> getEntries() { return entries; }

	    private int maxSize=64;

	    public synchronized void add(String data, LogDataType type) {
            // hh is the 12-hour field and no AM/PM marker is added. Network entries get no type
            // label, since the switch has no case for them.
            String timestamp = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSS").format(new Date());
                String formatted = timestamp+ " : ";
                switch (type) {
                    case Info: formatted+="INFO"; break;
                    case Error: formatted+="ERROR"; break;
                }
                formatted+="<br/>"+data;
                // Html.fromHtml turns <br/> into a newline and drops tags, so stored entries are
                // plain text. LinkedList.add returns true, so the loop drops the oldest entries
                // from the head until 64 remain.
                boolean add = entries.add(Html.fromHtml(formatted).toString());
                while(add && entries.size()>maxSize) { entries.remove(); }
        }

    }
	
}
