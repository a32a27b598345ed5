// Stand-in for the token SDK's notification profile (util.profile.NotificationProfile); no member of it is called here.
package util.profile;

public interface NotificationProfile {
}
