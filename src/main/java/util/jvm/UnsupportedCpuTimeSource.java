/*
 * Used when no thread bean exists: isSupported returns false, so callers must check it before
 * reading.
 */
package util.jvm;

final class UnsupportedCpuTimeSource implements CpuTimeSource {
    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public long getThreadCpuTime(long threadId) {
        throw new UnsupportedOperationException();
    }
}
