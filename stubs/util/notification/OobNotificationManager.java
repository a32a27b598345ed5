// Stand-in for the token SDK's OOB manager (util.notification.OobNotificationManager), a return type of util.oob.OobProvider; no member of it is called here.
package util.notification;

public interface OobNotificationManager {
}
