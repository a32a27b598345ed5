package util.file;

import java.io.File;

import util.simple.SimpleResource;

public class FileFetcher extends SimpleResource<File> {
    public FileFetcher(File model) {
        super(model);
    }
}
