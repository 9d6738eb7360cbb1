/*
 * Base for locally stored records, carrying one flag for whether each has been synced.
 */
package com.galtevo.sync.helperstub;

public abstract class AbsLocalModel {

    protected boolean isSynced;

    public boolean isSynced() {
        return isSynced;
    }

    public void setSynced(boolean synced) {
        isSynced = synced;
    }


}
