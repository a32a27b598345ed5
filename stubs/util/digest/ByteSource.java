// Stands in for the token SDK's key-bytes source (implemented by util.digest.KeyParam): the member KeyParam gives.
package util.digest;

public interface ByteSource {
    byte[] getBytes();
}
