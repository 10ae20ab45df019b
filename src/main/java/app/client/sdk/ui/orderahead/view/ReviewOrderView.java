package app.client.sdk.ui.orderahead.view;

/** The review of the cart before the order is placed. */
public interface ReviewOrderView {

    /** Takes away the error shown for the order. */
    void clearCart();

    /** Shows why the order could not be placed. */
    void showInlineError(String error);
}
