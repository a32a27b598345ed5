// Stands in for DeepBoof's SpatialMaxPooling (DeepBoof is not served): the members util/nn's max pooling layers implement.
package util.mn;

import java.util.List;

public interface MaxPoolOp<T> {
    LayerSpec getConfig();

    void recycle(List<T> tensors);
}
