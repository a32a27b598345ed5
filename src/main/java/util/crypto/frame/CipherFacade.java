/*
 * Each public method copies its arguments into a new request object, calls execute and returns
 * that int, or -100 when execute throws IOException. transform, digest and apply then copy the
 * request's output arrays back into the caller's arrays, so the caller's buffers hold the results.
 * Two static counters, shared by every call on every instance, are advanced after each call. In
 * process, transform, compute and apply their parity decides whether the result is returned or an
 * exception is thrown instead.
 */
package util.crypto.frame;

import java.io.IOException;

import util.sdk.core.cipher.ApplyRequest;
import util.sdk.core.cipher.ComputeRequest;
import util.sdk.core.cipher.DigestRequest;
import util.sdk.core.cipher.LookupRequest;
import util.sdk.core.cipher.ProbeRequest;
import util.sdk.core.cipher.ProcessRequest;
import util.sdk.core.cipher.TransformRequest;

public class CipherFacade {

    private CipherFacade() {
    }

    /**
     * Shared instance; the private constructor stops other code from creating more.
     */
    public static CipherFacade INSTANCE = new CipherFacade();

    // Branch counters; they only steer the parity checks below.
    private static int roundCounter = 1;
    /**
     * Starts at 30, from (1 + 29) % 128.
     */
    private static int roundShadow = (roundCounter + 29) % 128;

    public int process(byte[] firstData, int firstValue, byte flag, byte[] secondData, byte[] thirdData, int secondValue, byte[] fourthData, int thirdValue) {
        // Stays -100 when execute throws IOException, because the catch block leaves it untouched.
        int result = -100;

        try {
            ProcessRequest request = new ProcessRequest();

            request.setFirstData(firstData);

            request.setFirstValue(firstValue);

            request.setFlag(flag);

            request.setSecondData(secondData);

            request.setThirdData(thirdData);

            request.setSecondValue(secondValue);

            request.setFourthData(fourthData);

            request.setThirdValue(thirdValue);

            result = request.execute();

            // Runs only after execute returns normally. The value is (roundCounter + 84 - 1) %
            // 128, because (a ^ b) + ((a & b) << 1) equals a + b; from the starting counter 1 it
            // gives 84.
            roundShadow = ((roundCounter ^ 84) + ((roundCounter & 84) << 1) - 1) % 128;
        } catch (IOException ignored) {
        }
        // Runs whether or not execute failed. With the starting values it gives 97 after success
        // and 43 after an IOException; both are odd, so the result is returned.
        roundCounter = roundShadow + 13;
        roundCounter %= 128;
        // An even counter throws a NullPointerException in place of returning the result.
        if (roundCounter % 2 == 0) {
            throw null;
        }
        return result;
    }

    public int probe() {
        int result = -100;

        try {
            ProbeRequest request = new ProbeRequest();
            result = request.execute();
            // Equals (roundShadow + 65) % 128, since 2 * (a | b) - (a ^ b) is a + b; the
            // assignment after the try overwrites it at once.
            roundCounter = (((roundShadow | 65) << 1) - (roundShadow ^ 65)) % 128;
        } catch (IOException ignored) {
        }
        // Equals (roundShadow + 83) % 128. probe has no parity test, so it returns the result on
        // every path.
        roundCounter = ((roundShadow ^ 83) + ((roundShadow & 83) << 1)) % 128;
        return result;
    }

    public int transform(byte firstByte, byte secondByte, byte[] data, int[] parameters) {
        int result = -100;
        try {
            TransformRequest transformRequest = new TransformRequest();
            transformRequest.setFirstByte(firstByte);
            transformRequest.setSecondByte(secondByte);
            transformRequest.setData(data);
            transformRequest.setParameters(parameters);
            result = transformRequest.execute();
            byte[] output = transformRequest.getData();
            // Copies the request's data into the caller's array. output must be no longer than
            // data, or arraycopy throws IndexOutOfBoundsException, which the IOException catch
            // does not handle.
            System.arraycopy(output, 0, data, 0, output.length);
            int doubled = (roundShadow ^ 35 | roundShadow & 35) << 1;
            int negated = -(~roundShadow & 35 | roundShadow & ~35);
            // doubled is 2 * (roundShadow | 35) and negated is -(roundShadow ^ 35), so their sum
            // sets roundCounter to (roundShadow + 35) % 128.
            roundCounter = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
        } catch (IOException ignored) {
        }
        roundShadow = roundCounter + 79;
        roundShadow %= 128;
        // Here an odd value throws, the opposite parity to process. For example, roundCounter 49
        // gives 128 % 128 = 0, so the result is returned.
        if (roundShadow % 2 != 0) {
            throw null;
        }
        return result;
    }

    public int digest(byte[] input, int value, byte[] output, int[] parameters) {
        // No default value; the catch block assigns -100.
        int result;
        try {
            DigestRequest digestRequest = new DigestRequest();
            digestRequest.setInput(input);
            digestRequest.setValue(value);
            digestRequest.setOutput(output);
            digestRequest.setParameters(parameters);
            result = digestRequest.execute();
            byte[] digested = digestRequest.getOutput();
            // Writes the digest into the caller's output array, so the caller reads the result in
            // place.
            System.arraycopy(digested, 0, output, 0, digested.length);
            int flipped = roundShadow & ~79 | ~roundShadow & 79;
            int carry = -(-((roundShadow & 79) << 1));
            // flipped is roundShadow ^ 79 and carry is twice roundShadow & 79, so roundCounter
            // becomes (roundShadow + 79) % 128.
            roundCounter = (((flipped | carry) << 1) - (carry ^ flipped)) % 128;
        } catch (IOException e) {
            result = -100;
        }
        // (a & b) + (a | b) equals a + b, so this is (roundCounter + 67) % 128. digest has no
        // parity test.
        roundShadow = ((roundCounter & 67) + (roundCounter | 67)) % 128;
        return result;
    }

    public int compute(byte firstByte, byte secondByte, byte thirdByte) {
        int result = -100;
        try {
            ComputeRequest computeRequest = new ComputeRequest();
            computeRequest.setFirstByte(firstByte);
            computeRequest.setSecondByte(secondByte);
            computeRequest.setThirdByte(thirdByte);
            // The three bytes reach the request both through the setters and as arguments to
            // execute.
            result = computeRequest.execute(firstByte, secondByte, thirdByte);
            roundCounter = (roundShadow + 101) % 128;
        } catch (IOException ignored) {
        }
        int masked = roundCounter & 53;
        int merged = roundCounter ^ 53 | masked;
        // merged is roundCounter | 53, so sum is roundCounter + 53, and it is tested before being
        // reduced mod 128.
        int sum = (masked ^ merged) + ((merged & masked) << 1);
        roundShadow = sum % 128;
        // An odd sum raises ArithmeticException from the division by zero, so the result is
        // returned only when roundCounter + 53 is even.
        if (sum % 2 != 0) {
            int x = 44 / 0;
        }
        return result;
    }

    public int lookup(byte key) {
        int result = -100;
        try {
            LookupRequest lookupRequest = new LookupRequest();
            lookupRequest.setKey(key);
            result = lookupRequest.execute(key);
            roundCounter = ((roundShadow ^ 13) - ~-(-((roundShadow & 13) << 1)) - 1) % 128;
        } catch (IOException ignored) {
        }
        // Equals (roundCounter + 107) % 128; lookup has no parity test.
        roundShadow = ((roundCounter & 108) + (roundCounter | 108) - 1) % 128;
        return result;
    }

    public int apply(int mode, byte[] firstData, int[] firstParameters, byte[] secondData, int[] secondParameters, byte[] thirdData, int[] thirdParameters) {
        int result;
        try {
            ApplyRequest applyRequest = new ApplyRequest();
            applyRequest.setMode(mode);
            applyRequest.setFirstData(firstData);
            applyRequest.setFirstParameters(firstParameters);
            applyRequest.setSecondData(secondData);
            applyRequest.setSecondParameters(secondParameters);
            applyRequest.setThirdData(thirdData);
            applyRequest.setThirdParameters(thirdParameters);
            // After execute, five arrays are copied back into the caller's arrays; thirdParameters
            // is sent to the request but never copied back.
            result = applyRequest.execute();
            byte[] firstOutput = applyRequest.getFirstData();
            System.arraycopy(firstOutput, 0, firstData, 0, firstOutput.length);
            int[] firstValues = applyRequest.getFirstParameters();
            System.arraycopy(firstValues, 0, firstParameters, 0, firstValues.length);
            byte[] secondOutput = applyRequest.getSecondData();
            System.arraycopy(secondOutput, 0, secondData, 0, secondOutput.length);
            int[] secondValues = applyRequest.getSecondParameters();
            System.arraycopy(secondValues, 0, secondParameters, 0, secondValues.length);
            byte[] thirdOutput = applyRequest.getThirdData();
            System.arraycopy(thirdOutput, 0, thirdData, 0, thirdOutput.length);
            int masked = roundCounter & 59;
            int flipped = (roundCounter | 59) & ~masked;
            int carry = masked << 1;
            // flipped is roundCounter ^ 59 and carry is twice roundCounter & 59, so roundShadow
            // becomes (roundCounter + 59) % 128.
            roundShadow = (((flipped | carry) << 1) - (flipped ^ carry)) % 128;
        } catch (IOException e) {
            result = -100;
        }
        int masked = roundShadow & 19;
        int merged = -(-(roundShadow ^ 19 | masked));
        // masked is a subset of merged, which is roundShadow | 19, so sum is roundShadow + 19. An
        // even sum throws NullPointerException.
        int sum = (masked & merged) + (merged | masked);
        roundCounter = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return result;
    }
}
