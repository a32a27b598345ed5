/*
 * Reads the JVM's input arguments from a RuntimeMXBean object reached only by reflection. The
 * getInputArguments method is looked up once, when the holder class loads. Each call invokes it on
 * the stored bean and returns an empty list when the method was not found or the call fails.
 */
package util.jvm;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

import org.junit.internal.Classes;

final class RuntimeArgumentsSource implements JvmArgumentsSource {
    private final Object runtimeMxBean;

    RuntimeArgumentsSource(Object runtimeMxBean) {
        this.runtimeMxBean = runtimeMxBean;
    }

    @Override
    public List<String> getInputArguments() {
        if (RuntimeArgumentsMethodHolder.inputArgumentsMethod != null) {
            try {
                // A result that is not a List raises ClassCastException, which is caught below
                // along with the reflection errors.
                return (List) RuntimeArgumentsMethodHolder.inputArgumentsMethod.invoke(this.runtimeMxBean, new Object[0]);
            } catch (ClassCastException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            }
        }
        // Reached both when the method lookup failed and when the invocation threw.
        return Collections.emptyList();
    }

    private static final class RuntimeArgumentsMethodHolder {
        // Resolved by reflection; stays null when the method is unavailable.
        private static final Method inputArgumentsMethod;

        static {
            Method method;
            try {
                method = Classes.getClass("java.lang.management.RuntimeMXBean").getMethod("getInputArguments", new Class[0]);
            } catch (ClassNotFoundException | NoSuchMethodException | SecurityException e) {
                method = null;
            }
            inputArgumentsMethod = method;
        }
    }
}
