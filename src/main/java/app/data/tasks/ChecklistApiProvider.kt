/*
 * Wraps a ChecklistApi instance so it can be handed to callers.
 */
package app.data.tasks

class ChecklistApiProvider(
    val api: ChecklistApi,
)
