// Stand-in for the token SDK's registered codec (util.strdecode.Handler2); the registry only stores and hands it back.
package util.strdecode;

public interface Handler2 {
}
