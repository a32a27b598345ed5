// Stand-in for the token SDK's native library loader (util.app.auth.loader.LibraryLoader): it loads nothing.
package util.app.auth.loader;

public class LibraryLoader {
    public static final LibraryLoader instance = new LibraryLoader();

    public void prepare() {}
}
