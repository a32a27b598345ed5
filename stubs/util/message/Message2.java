// Stand-in for the token SDK's incoming message type (util.message.Message2), returned by the net.codec deserializers.
package util.message;

public interface Message2 {
}
