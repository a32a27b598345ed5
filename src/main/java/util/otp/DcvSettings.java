package util.otp;

import java.io.UnsupportedEncodingException;

public interface DcvSettings {
    /**
     * Sets the hash algorithm of the DCV.
     */
    void setDcvHashAlgorithm(TimeUnitMap.HashAlgorithm hashAlgorithm)
            throws UnsupportedEncodingException;

    /**
     * Sets the length of the DCV.
     * @param length length of the DCV.
     */
    void setDcvLength(int length) throws UnsupportedEncodingException;

    /**
     * Sets the DCV start time.
     *
     * @param origin the start time
     */
    void setDcvStartTime(long origin) throws UnsupportedEncodingException;

    /**
     * Sets a DCV time setting.
     *
     * @param timeSetting
     */
    void setDcvTimeSetting(int index, TimeUnitMap.TimeUnit timeSetting)
            throws UnsupportedEncodingException;
}
