/*
 * Stores MenuButtonContentLambda, passed to b_2.c with a fixed integer and false.
 */
package app.checklist.taskdetails

import v0.a_2
import v0.b_2

val menuButtonContent: a_2 = b_2.c(2026642289, MenuButtonContentLambda, false)
