// Stand-in for the token SDK's context component (util.api.ContextComponent); only built here.
package util.api;

public class ContextComponent {
}
