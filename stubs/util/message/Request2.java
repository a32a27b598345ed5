// Stand-in for the token SDK's outgoing request type (util.message.Request2), taken by the net.codec serializers.
package util.message;

public interface Request2 {
}
