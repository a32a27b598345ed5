package util.oob;

/**
 * Common values shared across the OOB classes.
 */
@SuppressWarnings("unused")
public class OobDefaults {

    /**
     * Base code of OOB errors
     */
    public final static int BASE_ERROR_CODE = 2_000;
}
