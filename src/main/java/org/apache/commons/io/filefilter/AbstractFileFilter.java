/*
 * Base for file filters that serve both as java.io file and filename filters and as NIO path
 * visitors. The two File-based accept overloads call each other, so a subclass must override at
 * least one of them, or a call recurses until the stack overflows. Directory and file visits go to
 * accept(Path, attributes), declared outside this class, while failed visits and finished
 * directories always continue. Accept and reject results are held in two fields, CONTINUE and
 * TERMINATE by default, and p picks between them.
 */
package org.apache.commons.io.filefilter;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.List;
import java.util.Objects;

import org.apache.commons.io.file.PathVisitor;
import org.apache.commons.io.function.IOSupplier;

public abstract class AbstractFileFilter implements IOFileFilter, PathVisitor {
    /**
     * Result returned by p for an accepted entry; b is the result for a rejected one.
     */
    private final FileVisitResult a;
    private final FileVisitResult b;

    public AbstractFileFilter() {
        this(FileVisitResult.CONTINUE, FileVisitResult.TERMINATE);
    }

    @Override // java.io.FileFilter
    public boolean accept(final File file) {
        // Splits the file into parent and name; for a bare name with no parent, dir is null.
        return accept(Objects.requireNonNull(file, "file").getParentFile(), file.getName());
    }

    @Override // org.apache.commons.io.filefilter.IOFileFilter
    public boolean accept(final File dir, final String name) {
        // Rebuilds the File from dir and name; a null name throws NullPointerException before
        // anything else runs.
        return accept(new File(dir, Objects.requireNonNull(name, "name")));
    }

    protected AbstractFileFilter(FileVisitResult acceptResult, FileVisitResult rejectResult) {
        this.a = acceptResult;
        this.b = rejectResult;
    }

    /**
     * Fixed mapping that ignores the fields: true gives CONTINUE, false gives TERMINATE.
     */
    static FileVisitResult o(boolean accept) {
        return accept ? FileVisitResult.CONTINUE : FileVisitResult.TERMINATE;
    }

    /**
     * Appends the items separated by commas with no spaces, for example [a, b] gives a,b; an empty
     * list appends nothing.
     */
    void i(List<?> list, StringBuilder builder) {
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(list.get(i));
        }
    }

    void j(Object[] array, StringBuilder builder) {
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(array[i]);
        }
    }

    @Override // org.apache.commons.io.file.PathVisitor
    public FileVisitResult postVisitDirectory(Path dir, IOException exc) throws IOException {
        return FileVisitResult.CONTINUE;
    }

    @Override // org.apache.commons.io.file.PathVisitor
    public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attributes) throws IOException {
        return accept(dir, attributes);
    }

    /**
     * Runs the supplier and turns an IOException into the result of l, which is TERMINATE unless a
     * subclass overrides it.
     */
    FileVisitResult k(IOSupplier<FileVisitResult> supplier) {
        try {
            return supplier.get();
        } catch (IOException e) {
            return l(e);
        }
    }

    FileVisitResult p(boolean resultOfAccept) {
        return resultOfAccept ? this.a : this.b;
    }

    @Override // org.apache.commons.io.file.PathVisitor
    public FileVisitResult visitFile(Path file, BasicFileAttributes attributes) throws IOException {
        return accept(file, attributes);
    }

    @Override
    public FileVisitResult visitFileFailed(Path file, IOException exc) throws IOException {
        // A failed visit keeps the walk going instead of stopping it.
        return FileVisitResult.CONTINUE;
    }

    protected FileVisitResult l(Throwable throwable) {
        return FileVisitResult.TERMINATE;
    }

    @Override
    public String toString() {
        // Uses only the runtime class's simple name, so subclasses show their own type name.
        return getClass().getSimpleName();
    }
}
