// Stand-in for the token SDK's request message (util.ch.Request2); only named as a parameter type here.
package util.ch;

public class Request2 {
}
