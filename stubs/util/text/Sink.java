// Stand-in for the token SDK's text sink (util.text.Sink): the character-set type and constant its caller names.
package util.text;

public class Sink {
    public enum CharSet { COMPLEX_ALPHANUMERIC }
}
