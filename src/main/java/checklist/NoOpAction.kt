/*
 * Shared empty callback for any parameter that needs a () -> Unit with nothing to run.
 */
package checklist

val NoOpAction: () -> Unit = { }
