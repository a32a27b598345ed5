// Stand-in for the token SDK's hidden-name class loader (util.core.internal.loader.ClassLoaderProvider): the call its
// caller makes; it resolves no name and loads nothing.
package util.core.internal.loader;

public final class ClassLoaderProvider {
    public static Object loadClass(int offset, int length, char key) { return null; }
}
