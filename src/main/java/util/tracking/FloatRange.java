package util.tracking;

/**
 * Used to set the range of parameters
 *
 */
public interface FloatRange {

	/**
	 * Nothing here ties min to max; implementations decide the rule.
	 */
	public float getMin();

	public void setMin(float min);

	public float getMax();

	public void setMax(float max);
}
