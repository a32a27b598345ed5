/*
 * Builds CodeModel objects behind a static create factory that takes an AppContextHolder; each
 * getModel call constructs a new CodeModel through createModel.
 */
package util.auth12;

import util.context.AppContextHolder;

public class CodeFactory {
    private CodeFactory(AppContextHolder appContextHolder) {}

    private CodeModel createModel() {
        return new CodeModel();
    }

    public static CodeFactory create(AppContextHolder appContextHolder) {
        return new CodeFactory(appContextHolder);
    }

    public CodeModel getModel() {
        return createModel();
    }
}
