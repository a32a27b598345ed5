package util.tracking;

import util.image.GradientImage;
import util.image.ImageBase;
import util.image.ImageType;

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

    public abstract void process(T input, GradientImage gradient);

    /**
     * prepare always runs on the same input before process.
     */
    public void run(T input, GradientImage gradient) {
        prepare(input);
        process(input, gradient);
    }
}
