/*
 * Contract for obtaining four OOB managers. The message manager is requested with both an app key
 * and user id text, the notification and unregistration managers with an app key only, and the
 * registration manager with no arguments.
 */
package util.oob;

import util.message.OobMessageManager;
import util.notification.OobNotificationManager;
import util.registration.OobRegistrationManager;
import util.registration.OobUnregistrationManager;

public interface OobProvider {

    OobMessageManager getOobMessageManager(String appKey, String userIdTxt);

    OobRegistrationManager getOobRegistrationManager();

    OobNotificationManager getOobNotificationManager(String appKey);

    OobUnregistrationManager getOobUnregistrationManager(String appKey);
}
