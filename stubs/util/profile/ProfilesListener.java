// Stand-in for the token SDK's notification-profiles listener (util.profile.ProfilesListener); only passed along here.
package util.profile;

public interface ProfilesListener {
}
