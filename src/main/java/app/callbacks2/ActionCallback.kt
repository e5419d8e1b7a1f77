package app.callbacks2

/**
 * Callback for when an action needs to happen; this can either accept an action name and a value,
 * or just a cancel.
 */
interface ActionCallback {

    /**
     * Both methods are on one interface, so an implementer must handle the cancel path as well as
     * a changed value.
     */
    fun onValueChanged(actionName: String, value: String)

    fun onCancel()
}
