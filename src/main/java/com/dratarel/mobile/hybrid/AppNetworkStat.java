/*
 * Reports, as readable text, the bytes this app has received and sent since construction or the
 * last resetBaseline, using the TrafficStats counters for the process UID.
 */
package com.dratarel.mobile.hybrid;

import android.net.TrafficStats;
import android.os.Process;

public class AppNetworkStat {

    long rxBaseline = 0;
    long txBaseline = 0;

    public AppNetworkStat() {
        resetBaseline();
    }

    /**
     * Divides as integers before the float cast, so 12,345,678 gives "12.0 MB" and 6,500 gives
     * "6.0 KB"; values up to 5,000 stay in bytes.
     */
    private String formatBytes(long bytes) {
        if(bytes > 10000000l) {
            return String.valueOf((float) (bytes / 1000000l)) + " MB";
        } else if (bytes > 5000l) {
            return String.valueOf((float) (bytes / 1000l)) + " KB";
        }
        return String.valueOf(bytes) + " B";
    }

    public String getReceivedText() {
        return formatBytes(TrafficStats.getUidRxBytes(Process.myUid()) - rxBaseline);
    }

    public String getSentText() {
        return formatBytes(TrafficStats.getUidTxBytes(Process.myUid()) - txBaseline);
    }

    public void resetBaseline() {
        rxBaseline = TrafficStats.getUidRxBytes(Process.myUid());
        txBaseline = TrafficStats.getUidTxBytes(Process.myUid());
    }
}
