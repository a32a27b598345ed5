// Stand-in for the token SDK's configuration base (util.common.BaseConfig): the nested type its subclasses name.
package util.common;

public class BaseConfig {
    public enum CheckPolicy { IGNORE }
}
