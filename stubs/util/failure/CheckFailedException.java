// Stand-in for the token SDK's failed-check exception (util.failure.CheckFailedException): the constructor its caller uses.
package util.failure;

public class CheckFailedException extends Exception {
    public CheckFailedException(String message) { super(message); }
}
