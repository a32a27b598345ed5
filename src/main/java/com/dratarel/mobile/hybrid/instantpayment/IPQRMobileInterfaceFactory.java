/*
 * Builds the IPQR implementation by reflection from a class name in a string resource, and
 * initialises it with the application and activity before returning it. If the app.allow.ipqr
 * setting is false (the default when it is absent) or the name is empty, a no-op implementation is
 * built instead.
 */
package com.dratarel.mobile.hybrid.instantpayment;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;

public class IPQRMobileInterfaceFactory {

    public IPQRMobileInterface createInterface(HalApplication application, MainActivity activity) {
        String className;
        IPQRMobileInterface iface;
        className = application.getResources().getString(R.string.setting_ipqr_interface_class);
        try {
            boolean allow = application.getSettings().getBoolean("app.allow.ipqr", false);
            // When allow is false, the configured name is ignored even if it is set: a resource
            // naming some class plus allow=false still yields the no-op class.
            if(!allow || (className == null || className.isEmpty()))
                className = "com.dratarel.mobile.hybrid.instantpayment.IPQRDefaultNoopInterface";
            // Instantiate new instance of a class
            Class<?> c = Class.forName(className);
            // Needs a public no-argument constructor; a missing class, a failing constructor or a
            // class that does not implement the interface each ends in the catch below.
            iface = (IPQRMobileInterface) c.newInstance();
            iface.init(application, activity);
            return iface;
        } catch (Exception ex) {
            AppLogger.logException(ex);
            AppLogger.logInfo("ERROR creating new instance of "+ className +" authorization token.");
            // Any failure, including one thrown by init, gives null, so callers must check the
            // result before use.
            return null;
        }
    }
}
