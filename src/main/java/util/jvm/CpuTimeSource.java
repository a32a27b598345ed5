/*
 * Reports whether thread CPU time can be read, and reads it for one thread id.
 */
package util.jvm;

public interface CpuTimeSource {
    boolean isSupported();

    long getThreadCpuTime(long threadId);
}
