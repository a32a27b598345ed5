package util.oob;

import util.auth.StatusAware;

public interface OobStatusKeys extends StatusAware {

    /**
     * Key to the status message
     */
    @SuppressWarnings("unused")
    public final static String STATUS_MESSAGE_KEY = "OOB_STATUS_MESSAGE";

    /**
     * Key to the status code
     */
    @SuppressWarnings("unused")
    public final static String STATUS_CODE_KEY = "OOB_STATUS_CODE";


    /**
     * Key to the dependency status message
     */
    @SuppressWarnings("unused")
    public final static String DEP_STATUS_MESSAGE_KEY = "OOB_DEP_STATUS_MESSAGE";

    /**
     * Key to the dependency status code
     */
    @SuppressWarnings("unused")
    public final static String DEP_STATUS_CODE_KEY = "OOB_DEP_STATUS_CODE";
}
