// Stand-in for the token SDK's notification handler (util.notification.NotificationHandler), the outer class of the
// decompiled NotificationHandler$1/$2: the accessors those classes call; they do nothing.
package util.notification;

import util.auth.model.AuthResponseBase;
import util.profile.NotificationProfiles;
import util.profile.ProfilesListener;
import util.profile.ResultListener;
import util.sdk.core.protocol.Messages;

public class NotificationHandler {
    static NotificationProfiles access$2400(NotificationHandler handler, Messages.ProfilesResponse response) { return null; }
    static void access$2600(NotificationHandler handler, ResultListener sink, AuthResponseBase response) {}
    static void access$2700(NotificationHandler handler, ProfilesListener target, NotificationProfiles profiles) {}
}
