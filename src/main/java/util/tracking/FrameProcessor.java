/*
 * Abstract frame processor that handles each frame in two steps: prepare on the input alone, then
 * process with the input and a gradient image.
 */
package util.tracking;

import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageBase;
import boofcv.struct.image.ImageType;

/**
 * Base class for the processing modules of image processing algorithm.
 *
 */
public abstract class FrameProcessor<T extends ImageBase<T>>
        extends TrackerBase<T> {

    protected FrameProcessor(ImageType<T> type) {
        super(type);
    }

    protected abstract void prepare(T input);

    public abstract void process(T input, GrayU8 gradient);

    /**
     * run calls prepare before process, so anything prepare sets up is in place when process runs.
     */
    public void run(T input, GrayU8 gradient) {
        prepare(input);
        process(input, gradient);
    }
}
