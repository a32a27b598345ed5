package util.auth9;

public interface Frame {
    FrameType getFrameType();
}
