/*
 * Supplies the list of input arguments the running JVM was started with.
 */
package util.jvm;

import java.util.List;

public interface JvmArgumentsSource {
    List<String> getInputArguments();
}
