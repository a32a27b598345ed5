// Stands in for the token SDK's FrameType type (the type of a frame), not in the tree; no member of it is called here.
package util.auth9;

public interface FrameType {
}
