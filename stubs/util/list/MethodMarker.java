// Stand-in for the token SDK's method marker annotation (util.list.MethodMarker).
package util.list;

public @interface MethodMarker {
}
