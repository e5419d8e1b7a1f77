/*
 * Two share actions whose toString returns a lowercase name instead of the constant name.
 */
package com.tallatia.tallatia.app.presentation.features.dialogs.models;

public enum ShareAction {
    SHARE("share"), EMAIL("email");

    String actionName;

    ShareAction(String actionName){
        this.actionName = actionName;
    }

    @Override
    public String toString() {
        return actionName;
    }
}
