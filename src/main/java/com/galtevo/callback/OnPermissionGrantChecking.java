package com.galtevo.callback;

/**
 * Interface for permission checking method.
 */
public interface OnPermissionGrantChecking {
    /**
     * Called when the permission being checked was already granted.
     */
    void onPermssionAlreadyGranted();
}
