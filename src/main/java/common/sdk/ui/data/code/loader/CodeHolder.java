package common.sdk.ui.data.code.loader;

import app.client.base.core.code.loader.CodeLoader;

/**
 * Holds a screen's loader of code images, so that the images it made stay with the screen.
 */
public final class CodeHolder {

    /**
     * Null until the presenter first asks for a loader; after that it keeps the same one.
     */
    public CodeLoader loader;
}
