package common.sdk.ui.data.code.loader;

import app.client.base.core.code.loader.CodeLoader;

/**
 * Makes the loader that turns codes into images.
 */
public interface CodeProvider {

    /** A new loader of code images. */
    CodeLoader newCodeLoader();
}
