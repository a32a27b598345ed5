// Stand-in for the token SDK's notification result listener (util.profile.ResultListener); only passed along here.
package util.profile;

public interface ResultListener {
}
