package util.entrypoint;

import util.keep.KeepAnnotation;

/**
 * Package-private interface with no members, used only as a type.
 */
@KeepAnnotation
interface EntryPointMarker {
}
