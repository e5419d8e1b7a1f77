package app.checklist.taskdetails

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Wraps MenuButtonContentLambda as stored composable content under a fixed key.
 */
val menuButtonContent: ComposableLambda = composableLambdaInstance(2026642289, false, MenuButtonContentLambda)
