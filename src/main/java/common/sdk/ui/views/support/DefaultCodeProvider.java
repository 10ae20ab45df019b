/*
 * Supplies a code loader that draws each code with a QR generator and keeps the drawn bitmaps in a
 * cache.
 */
package common.sdk.ui.views.support;

import app.client.base.core.code.loader.CachingCodeLoader;
import app.client.base.core.code.loader.CodeBitmapCache;
import app.client.base.core.code.loader.CodeLoader;
import app.client.base.ui.code.QrCodeGenerator;
import common.sdk.ui.data.code.loader.CodeProvider;

/**
 * Codes as QR codes, each image made once and kept.
 */
public final class DefaultCodeProvider implements CodeProvider {

    @Override
    public CodeLoader newCodeLoader() {
        // Each call builds a new loader around a new cache instance.
        return new CachingCodeLoader(new QrCodeGenerator(), new CodeBitmapCache());
    }
}
