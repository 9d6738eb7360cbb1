package com.galtevo.callback;

/**
 * Callback interface when web call return
 */
public interface OnWebCallReturn {
    /**
     * Reports whether the web call succeeded.
     */
    void onSuccessReturn(boolean isSuccess);
}
