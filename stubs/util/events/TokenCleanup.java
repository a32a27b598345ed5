// Stand-in for the token SDK's token cleanup base (util.events.TokenCleanup): the nested type its subclasses name.
package util.events;

public class TokenCleanup {
    public enum Action { IGNORE }
}
