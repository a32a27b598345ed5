// Stand-in for the token SDK's hidden-name class loader (util.auth.runtime.loader.ClassLoaderProvider): it decodes no name and loads nothing.
package util.auth.runtime.loader;

public final class ClassLoaderProvider {
    private ClassLoaderProvider() {}

    public static Object loadClass(int offset, int length, char key) { return null; }
}
