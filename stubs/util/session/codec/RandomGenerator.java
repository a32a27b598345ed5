// Stand-in for the token SDK's random source type (util.session.codec.RandomGenerator).
package util.session.codec;

public interface RandomGenerator {
    void nextBytes(byte[] bytes);
}
