package util.annotation2;

import util.markers.KeepAnnotation;

/**
 * Package-private, so only types in util.annotation2 can implement it.
 */
@KeepAnnotation
interface ScopedComponent {}
