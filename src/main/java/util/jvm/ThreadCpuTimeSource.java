package util.jvm;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.junit.internal.Classes;

/**
 * Reads per-thread CPU time from a thread bean held as a plain Object, calling its methods by
 * reflection.
 */
final class ThreadCpuTimeSource implements CpuTimeSource {
    private final Object threadMxBean;

    ThreadCpuTimeSource(Object threadMxBean) {
        this.threadMxBean = threadMxBean;
    }

    @Override
    public boolean isSupported() {
        // A missing method or any failure below reports no support instead of an exception.
        if (ThreadMethodsHolder.isSupportedMethod != null) {
            try {
                return (Boolean) ThreadMethodsHolder.isSupportedMethod.invoke(this.threadMxBean);
            } catch (ClassCastException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            }
        }
        return false;
    }

    @Override
    public long getThreadCpuTime(long threadId) {
        // Callers must check isSupported first; like the unsupported source, a failure throws.
        if (ThreadMethodsHolder.cpuTimeMethod != null) {
            try {
                return (Long) ThreadMethodsHolder.cpuTimeMethod.invoke(this.threadMxBean, threadId);
            } catch (ClassCastException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                // The cause keeps the reflective failure. An InvocationTargetException wraps
                // whatever the bean itself threw.
                throw new UnsupportedOperationException(e);
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Holder resolves the methods once, on first use, and shares them across instances.
     */
    private static final class ThreadMethodsHolder {
        // Resolved by reflection; each stays null when unavailable.
        private static final Method cpuTimeMethod;
        private static final Method isSupportedMethod;

        static {
            Method cpuTime = null;
            Method supported = null;
            try {
                // The class is looked up by name, so this class still loads where
                // java.lang.management is unavailable; both methods then stay null.
                Class<?> beanClass = Classes.getClass("java.lang.management.ThreadMXBean");
                // If getThreadCpuTime resolves but isThreadCpuTimeSupported does not, only cpuTime
                // is set, and isSupported reports false.
                cpuTime = beanClass.getMethod("getThreadCpuTime", long.class);
                supported = beanClass.getMethod("isThreadCpuTimeSupported");
            } catch (ClassNotFoundException | NoSuchMethodException | SecurityException e) {
            }
            // Assigned after the try so that each static final field is set exactly once on every
            // path.
            cpuTimeMethod = cpuTime;
            isSupportedMethod = supported;
        }
    }
}
