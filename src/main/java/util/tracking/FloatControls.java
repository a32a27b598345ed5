package util.tracking;

/**
 * Interface for adjusting floating point data.
 *
 */
public interface FloatControls {
	public float getDecay();

	public void setDecay(float decay);

	/**
	 * This interface offers no getter for the bias.
	 */
	public void setBias(float bias);

	public void setScale(float scale);

	public float getScale();
}
