package util.tracking;

import boofcv.struct.image.ImageType;
import boofcv.core.image.GImageGray;
import boofcv.core.image.FactoryGImageGray;
import boofcv.core.image.GImageMultiBand;
import boofcv.core.image.FactoryGImageMultiBand;
import pabeles.concurrency.GrowArray;
import boofcv.struct.RArray2D_F32;

/**
 * <p>Contains functions which find and update components in a
 * Mixture of Gaussian (MOG).</p>
 *
 */
public class GaussianMixtureModel {

    /**
     * Adaptation rate, the inverse of the history length
     */
    public float alpha;

    /**
     * Squared normalized distance (per band) below which a pixel matches a component
     */
    public float initVariance = 3 * 3;

    /**
     * Variance assigned to a newly added Gaussian
     */
    public float maxVariance = 10 * 10;

    /**
     * Weight at or above which a matched component counts as background
     */
    public float threshold;

    /**
     * Maximum number of hypotheses / modes / Gaussians in the mixture model.
     */
    public int maxModes;

    /**
     * Offset used when decaying the weight of each Gaussian
     */
    public float backgroundRatio;

    /**
     * How many elements per mode in the model.  For gray it is 3 w[0] - weight, w[1] - variance, w[2] - mean.
     * For color the mean is a vector with one value per band.
     */
    public int modeStride;

    /**
     * How many elements per pixel (multiple modes) in the model.
     */
    public int pixelStride;

    /**
     * Wrapper used for multi-band input images
     */
    public GImageMultiBand pixelModel;

    public int channels; // 单位通道数量

    public int count;

    // wrapper used for gray input images
    public GImageGray grayModel;

    public int bins;

    public RArray2D_F32 kernel = new RArray2D_F32(1, 1);
    // value returned when a pixel has no Gaussians yet
    public int unmatchedResult = 0;

    public GrowArray<float[]> lazyBuffer;

    /**
     * M must be positive, since alpha = 1/M. maxModes must be from 1 to 255. sigmaMax is stored as
     * backgroundRatio, the decay offset.
     */
    public GaussianMixtureModel(float M, float sigmaMax, int maxModes, ImageType imageType) {
        if (M <= 0.0)
            throw new IllegalArgumentException("Must be greater than zero");
        if (maxModes >= 256 || maxModes <= 0)
            throw new IllegalArgumentException("Maximum number of gaussians per pixel is 255");

        setHistoryLength(M);
        this.backgroundRatio = sigmaMax;
        this.maxModes = maxModes;
        // For example, M = 1000 gives alpha 0.001 and a threshold of 0.1. Any M up to 500 hits the
        // 0.2 cap.
        threshold = Math.min(0.2f, alpha * 100);
        switch (imageType.getFamily()) {
            case GRAY:
                this.grayModel = FactoryGImageGray.create(imageType.getImageClass());
                break;
            default:
                this.pixelModel = FactoryGImageMultiBand.create(imageType);
                // The per-pixel buffer holds one float per band and is created only when first
                // needed.
                this.lazyBuffer = new GrowArray<>(() -> GaussianMixtureModel.newPixelBuffer(imageType));
                break;
        }

        channels = imageType.numBands;
        // Each mode is laid out as weight, variance, then one mean per band. For example, RGB with
        // 5 modes gives modeStride 5 and pixelStride 25.
        modeStride = channels + 2;
        pixelStride = modeStride * maxModes;
    }

    private static float[] newPixelBuffer(ImageType type) {
        return new float[type.numBands];
    }

    /**
     * This steps through the modes 3 floats at a time, which matches modeStride only for one band.
     * The active modes must be contiguous, because the first variance <= 0 ends the scan. Returns
     * unmatchedResult if there is no mode, 0 if the best fit's weight reaches threshold, and 1
     * otherwise, including when no mode fits.
     */
    public int matchGaussian(float pixel, float[] model, int startIndex) {

        //go through each Gaussian and find the best one that fits it
        float bestGaussian = initVariance;
        float bestBackgroundRatio = 0;

        int m = 0;
        for (; m < maxModes; m++) {
            float var = model[startIndex + 1];
            float mean = model[startIndex + 2];

            // no more models are valid
            if (var <= 0.0)
                break;

            float distance = (pixel - mean);
            float d2 = distance * distance;

            float dist = d2 / var;
            // A mode fits only if its squared normalized distance is strictly below initVariance.
            // For example, mean 100, variance 16 and pixel 110 give 100/16 = 6.25, which is below
            // 9 and so fits.
            if (dist < bestGaussian) {
                bestGaussian = dist;
                bestBackgroundRatio = model[startIndex];
            }

            startIndex += 3;
        }

        if (m == 0)
            return unmatchedResult;

        if (bestBackgroundRatio >= threshold)
            return 0;
        else
            return 1;
    }


    /**
     * Each mode has one variance shared by all bands. The distance limit scales with the band
     * count, for example 9*3 = 27 for three bands.
     */
    public int matchVector(float[] pixel, float[] model, int startIndex) {

        // go through each Gaussian and find the best one that fits it
        float bestGaussian = initVariance * channels;
        float bestBackgroundRatio = 0;

        int m = 0;
        for (; m < maxModes; m++) {
            // check for no more modes with a count of zero
            float var = model[startIndex + 1];
            if (var <= 0.0)
                break;

            // compute difference and distance
            float dist = 0;
            for (int i = 0; i < channels; i++) {
                float mean = model[startIndex + 2 + i];
                float distance = pixel[i] - mean;
                dist += distance * distance / var;
            }

            // see if it is better than the best match
            if (dist < bestGaussian) {
                bestGaussian = dist;
                bestBackgroundRatio = model[startIndex];
            }

            // increment to the next model
            startIndex += modeStride;
        }

        // no models match
        if (m == 0) {
            return unmatchedResult;
        }

        // see if it belongs to the distribution
        if (bestBackgroundRatio >= threshold)
            return 0;
        else
            return 1;
    }

    public float getMaxVariance() {
        return maxVariance;
    }

    public float getInitVariance() {
        return initVariance;
    }

    public float getThreshold() {
        return threshold;
    }

    public void setMaxVariance(float maxVariance) {
        this.maxVariance = maxVariance;
    }

    public void setHistoryLength(float t) {
        alpha = 1.0f / t;
    }

    public void setInitVariance(float initVariance) {
        this.initVariance = initVariance;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    /**
     * Matches a gray pixel and updates the model in place. The model is left unchanged when
     * nothing fits and all maxModes slots are used.
     */
    public int updateSingle(float pixel, float[] model, int startIndex) {
        //go through each Gaussian and find the best one that fits it
        float bestGaussian = initVariance;
        int bestGaussianIndex = -1;

        int index = startIndex;
        int m = 0;
        for (; m < maxModes; m++) {
            float var = model[index + 1];
            float mean = model[index + 2];

            // no more models are valid
            if (var <= 0.0)
                break;

            float distance = (pixel - mean);
            float d2 = distance * distance;

            float dist = d2 / var;
            if (dist < bestGaussian) {
                bestGaussian = dist;
                bestGaussianIndex = index;
            }

            index += 3;
        }

        // See if there are no good matches and if more can be added
        if (bestGaussian == initVariance) {
            if (m < maxModes) {
                //add a new Gaussian
                int newIndex = startIndex + m * 3;
                model[newIndex] = 1.0f;
                model[newIndex + 1] = maxVariance;
                model[newIndex + 2] = pixel;

                if (m == 0) {
                    return unmatchedResult;
                } else {
                    // The new mode's weight becomes alpha after decay and normalization.
                    pruneAndNormalize(model, startIndex, m + 1, newIndex, alpha);
                }
            }

            return 1;
        }

        //has a good fit, adjust its distribution
        float backgroundRatio = model[bestGaussianIndex];
        float variance = model[bestGaussianIndex + 1];
        float mean = model[bestGaussianIndex + 2];

        float deltaMean = (pixel - mean);
        float a = alpha;
        // b = alpha + (1 - alpha) * w. For example, w 0.5 and alpha 0.01 give 0.505.
        float b = (1.0f - backgroundRatio) * a + backgroundRatio;

        // Weight 1 keeps this mode from being pruned during decay, as long as alpha *
        // (backgroundRatio + 1) < 1. The mode's weight is then replaced by b.
        model[bestGaussianIndex] = 1.0f;
        // Variance moves toward 1.2 times the squared difference. For example, variance 16,
        // difference 10 and a/b ≈ 0.0198 give 16 + 0.0198 * (120 - 16) ≈ 18.06.
        variance = variance + a / b * (deltaMean * deltaMean * 1.2f - variance);
        model[bestGaussianIndex + 1] = variance;
        model[bestGaussianIndex + 2] = mean + deltaMean * a / b;

        pruneAndNormalize(model, startIndex, m, bestGaussianIndex, b);

        // The decision uses b from before normalization.
        if (b >= threshold)
            return 0;
        else
            return 1;
    }

    /**
     * The same as updateSingle for multi-band pixels. Any mode within the distance limit marks a
     * fit, so bestGaussianIndex stays -1 only when nothing fits.
     */
    public int updateVector(float[] pixel, float[] model, int startIndex) {
        // go through each Gaussian and find the best one that fits it
        float bestGaussian = initVariance * channels;
        int bestGaussianIndex = -1;

        // total distance between points
        float totalDistance;

        int index = startIndex;
        // go through all the modes
        int m = 0;
        for (; m < maxModes; m++) {
            // check for no more modes with a count of zero
            float var = model[index + 1];
            if (var <= 0.0)
                break;

            // compute difference and distance
            totalDistance = 0;
            for (int i = 0; i < channels; i++) {
                float mean = model[index + 2 + i];
                float distance = pixel[i] - mean;
                totalDistance += distance * distance / var;
            }

            // see if it is better than the best match
            if (totalDistance < bestGaussian) {
                bestGaussian = totalDistance;
                bestGaussianIndex = index;
            }

            // increment to the next model
            index += modeStride;
        }

        // See if there are no good matches and if more can be added
        if (bestGaussianIndex == -1) {
            if (m < maxModes) {
                //add a new Gaussian
                int newIndex = startIndex + modeStride * m;
                model[newIndex] = 1.0f;
                model[newIndex + 1] = maxVariance;

                // create mean value
                for (int i = 0; i < channels; i++) {
                    model[newIndex + 2 + i] = pixel[i];
                }

                if (m == 0) {
                    return unmatchedResult;
                } else {
                    pruneAndNormalize(model, startIndex, m + 1, newIndex, alpha);
                }
            }

            return 1;
        }

        // has a good fit, adjust its distribution
        float b = model[bestGaussianIndex]; // weight
        float variance = model[bestGaussianIndex + 1];

        // recompute weight
        // b = (1 - alpha) * b + alpha
        b = alpha * (1.0f - b) + b;
        model[bestGaussianIndex] = 1.0F;

        // recompute 目前方差 & 均值
        totalDistance = 0;
        for (int i = 0; i < channels; i++) {
            int m_idx = bestGaussianIndex + 2 + i;
            float mean = model[m_idx];
            float distance = pixel[i] - mean;
            // Each mean moves by alpha/b of its difference from the old mean.
            model[m_idx] = mean + alpha * distance / b;
            totalDistance += distance * distance;
        }

        float aBeta = (alpha / b);
        // The shared variance moves toward 1.2 times the mean squared difference per band. For
        // example, the differences (3,4,0) give 25/3 * 1.2 = 10.
        variance = variance + aBeta * (totalDistance / channels * 1.2f - variance);
        model[bestGaussianIndex + 1] = variance;

        // prune distributions and normalize gaussian count
        pruneAndNormalize(model, startIndex, m, bestGaussianIndex, b);

        if (b >= threshold)
            return 0;
        else
            return 1;
    }

    /**
     * m is the number of active modes starting at startIndex. Each weight w decays by alpha *
     * (backgroundRatio + w); for example, 0.3 with alpha 0.01 and ratio 0.05 gives 0.2965. A mode
     * at or below zero is removed by moving the last active mode into its slot. Afterwards the
     * weights sum to 1.
     */
    public void pruneAndNormalize(float[] model, int startIndex, int m, int bestGaussianIndex, float b) {
        float total = 0;
        int index = startIndex;
        int g = 0;

        for (; g < m; g++) {
            float count = model[index];

            count -= alpha * (backgroundRatio + count);

            // remove gaussian
            if (count <= 0) {
                m--; // remove from the count of models
                int src = startIndex + (m * modeStride); // source index

                // move the last Gaussian into this slot
                for (int i = 0; i < modeStride; i++) {
                    model[index + i] = model[src + i];
                }

                // the best Gaussian may have been the one that was moved
                if (src == bestGaussianIndex)
                    bestGaussianIndex = index;

                // A variance of zero marks the vacated slot as the end of the active modes.
                model[src + 1] = 0;
                g--; // this will cause the Gaussian at the dst to be processed again
            } else {
                model[index] = count;
                total += count;
                index += modeStride; // go to the next gaussian
            }
        }
        // The best mode's decayed weight is replaced by b, and total is adjusted to match before
        // normalizing.
        if (bestGaussianIndex != -1) {
            // replace the decayed weight of the best Gaussian with b
            total = total - model[bestGaussianIndex] + b;
            model[bestGaussianIndex] = b;
        }

        // normalize the weights
        index = startIndex;
        for (g = 0; g < m; g++) {
            model[index] /= total;
            index += modeStride; // go to the next gaussian
        }
    }

}
