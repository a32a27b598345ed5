// Stand-in for the token SDK's loader options (util.auth9.Options); only passed along here.
package util.auth9;

public class Options {
}
