// Stands in for DeepBoof's ConfigSpatial (DeepBoof is not served): the window and stride sizes util/nn's pooling reads.
package util.mn;

public class LayerSpec {
    public int kernelWidth;
    public int kernelHeight;
    public int strideX;
    public int strideY;
}
