package app.common.sdk.ui.screen;

import android.content.Context;
import android.content.Intent;

/**
 * A screen that the navigator can open.
 */
public interface Screen {

    /**
     * The intent that opens this screen.
     */
    Intent intent(Context context);
}
