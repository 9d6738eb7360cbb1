package com.galtevo.callback;

/**
 * Callback interface when click on dialog Ok or Cancel
 */
public interface OnDialogListener {
    /**
     * Called when the dialog's OK button is pressed.
     */
    public void onOkClick();
    /**
     * Called when the dialog's Cancel button is pressed.
     */
    public void onCancelClick();
}
