/*
 * An RxJava Action that, when run, turns the fixed actionType given at construction into a call on
 * the same fragment.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import io.reactivex.functions.Action;

public final class FolderViewActionRunnable implements Action {
    public final int actionType;
    public final FolderViewFragment fragment;
    public FolderViewActionRunnable(FolderViewFragment fragment, int actionType){
        this.actionType = actionType;
        this.fragment = fragment;
    }
    @Override
    public void run() {
        final int type = this.actionType;
        final FolderViewFragment fragment = this.fragment;

        // actionType 0 calls performAction(3), 1 calls onActionCompleted(), and any other value,
        // negatives included, calls performAction(9).
        switch (type){
            case 0:
                fragment.performAction(3);
                break;
            case 1:
                fragment.onActionCompleted();
                break;
            default:
                fragment.performAction(9);
                break;
        }
    }

}
