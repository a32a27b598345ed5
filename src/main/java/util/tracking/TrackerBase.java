package util.tracking;

import boofcv.struct.image.ImageBase;
import boofcv.struct.image.ImageType;

/**
 * Base class for algorithms which process images of a specific type.
 *
 */
public abstract class TrackerBase<T extends ImageBase<T>> {
    // type of image which is processed
    protected ImageType<T> type;
    // used to control image processing
    protected byte flags = 0;

    protected TrackerBase(ImageType<T> type) {
        this.type = type;
    }

    public ImageType<T> getType() {
        return type;
    }

    /**
     * Returns the flags as an unsigned value.
     */
    public int getFlags() {
        // The mask reads the signed byte as unsigned, so a stored -1 is returned as 255.
        return ((int) flags) & 0xFF;
    }

    /**
     * Sets flags.
     *
     * @param flags New flag values, from 0 to 255.
     */
    public void setFlags(int flags) {
        if (flags < 0 || flags > 0xFF)
            throw new IllegalArgumentException("out of range. 0 to 255");
        // The cast keeps the low 8 bits, so 200 is stored as -56 and read back as 200.
        this.flags = (byte) flags;
    }

    public abstract void update();
}
