// Stand-in for the token SDK's hidden-string runtime (util.auth.config3.CharDecoder): decode hands back its argument.
package util.auth.config3;

final class CharDecoder {
    static char[] decode(long key, char[] chars, int offset) { return chars; }
}
