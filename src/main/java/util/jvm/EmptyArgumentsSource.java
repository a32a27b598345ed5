/*
 * Fallback argument source that always returns an empty immutable list.
 */
package util.jvm;

import java.util.Collections;
import java.util.List;

class EmptyArgumentsSource implements JvmArgumentsSource {
    @Override
    public List<String> getInputArguments() {
        return Collections.emptyList();
    }
}
