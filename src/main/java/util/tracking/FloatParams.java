package util.tracking;

/**
 * Interface for algorithms which allow the user to tune the floating point parameters for an algorithm.
 *
 */
public interface FloatParams {

	public float getMin();

	public void setMin(float min);

	public float getMax();

	public void setMax(float max);

	public float getThreshold();

	public void setThreshold(float threshold);

	public float getLearningRate();

	/**
	 * Sets the value that getLearningRate returns.
	 */
	public void setLearningRate(float timeParam);
}
