/*
 * Gives access to JVM input arguments and per-thread CPU time without a compile-time link to
 * java.lang.management. ManagementReflector loads ManagementFactory by name and calls its static
 * no-argument getters by reflection. Each holder wraps the result once, falling back to an
 * empty-arguments or an unsupported CPU-time source when the bean is null.
 */
package util.jvm;

import java.lang.reflect.InvocationTargetException;

import org.junit.internal.Classes;

public class JvmInfo {
    public static JvmArgumentsSource getRuntimeInfo() {
        // The holder class is initialized on first call, so the reflective lookup runs lazily,
        // once, under the JVM's class-initialization locking.
        return RuntimeMxBeanHolder.runtimeMxBean;
    }

    public static CpuTimeSource getThreadInfo() {
        return ThreadMxBeanHolder.threadMxBean;
    }

    private static final class ThreadMxBeanHolder {
        /**
         * Null here means ManagementFactory or getThreadMXBean could not be reached.
         */
        private static final CpuTimeSource threadMxBean = create(ManagementReflector.invokeStaticNoArg("getThreadMXBean"));

        private static final CpuTimeSource create(Object mxBean) {
            return mxBean != null ? new ThreadCpuTimeSource(mxBean) : new UnsupportedCpuTimeSource();
        }
    }

    private static final class RuntimeMxBeanHolder {
        private static final JvmArgumentsSource runtimeMxBean = create(ManagementReflector.invokeStaticNoArg("getRuntimeMXBean"));

        private static final JvmArgumentsSource create(Object mxBean) {
            return mxBean != null ? new RuntimeArgumentsSource(mxBean) : new EmptyArgumentsSource();
        }
    }

    private static final class ManagementReflector {
        // Resolved by reflection; stays null when the class is unavailable.
        private static final Class<?> managementFactoryClass;

        static {
            Class cls;
            try {
                cls = Classes.getClass("java.lang.management.ManagementFactory");
            } catch (ClassNotFoundException e) {
                cls = null;
            }
            managementFactoryClass = cls;
        }

        static Object invokeStaticNoArg(String methodName) {
            if (managementFactoryClass != null) {
                try {
                    // Null receiver because the getter is static; no arguments are passed.
                    return managementFactoryClass.getMethod(methodName, new Class[0]).invoke(null, new Object[0]);
                } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
                }
            }
            // A missing class or any caught reflection failure ends here as null, which the
            // holders turn into fallback sources.
            return null;
        }
    }
}
