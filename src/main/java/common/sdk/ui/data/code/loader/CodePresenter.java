package common.sdk.ui.data.code.loader;

import app.client.base.core.code.loader.CodeLoader;

/**
 * Hands a code screen the loader of its code images: the one its holder keeps, made by the
 * provider the first time.
 */
public final class CodePresenter {

    private final CodeProvider provider;

    private final CodeHolder holder;

    public CodePresenter(final CodeProvider provider, final CodeHolder holder) {
        this.provider = provider;
        this.holder = holder;
    }

    /** The screen's loader of code images. */
    public CodeLoader getCodeLoader() {
        // The loader is made on the first call only; later calls return the held one.
        if (holder.loader == null) {
            holder.loader = provider.newCodeLoader();
        }
        return holder.loader;
    }
}
