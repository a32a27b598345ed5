// Stand-in for the token SDK's result builder of the configuration handlers (util.auth.session4.Builder): the
// setters its callers use; it keeps nothing.
package util.auth.session4;

import java.math.BigDecimal;

import util.common.ValueMode;

public class Builder {
    public void setByteValue(byte value) {}
    public void setDecimalValue(BigDecimal value) {}
    public void setIntValue(int value) {}
    public void setLabel(String value) {}
    public void setMode(ValueMode mode) {}
    public void setName(String value) {}
    public void setPair(int name, String value) {}
    public void setStringValue(String value) {}
}
