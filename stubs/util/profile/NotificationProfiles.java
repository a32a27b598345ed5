// Stand-in for the token SDK's notification-profiles result (util.profile.NotificationProfiles): the member its implementers use.
package util.profile;

import java.util.List;

public interface NotificationProfiles {
    List<NotificationProfile> getNotificationProfiles();
}
