package util.otp;

public interface OtpLengthSettings {

    /**
     * Set the maximum length of a challenge question.
     *
     * @param length the maximum length of a challenge question.
     */
    void setMaximumChallengeQuestionLength(int length);

    /**
     * Set the OTP output length.
     *
     * @param otpLength the OTP length.
     */
    void setOtpLength(int otpLength);
}
