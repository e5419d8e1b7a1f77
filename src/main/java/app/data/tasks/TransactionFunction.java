/*
 * Function object that binds a TaskDatabase and a string argument. When invoked with a coroutine
 * Continuation, it forwards all three to TaskDatabase.runTransaction and returns that result.
 */
package app.data.tasks;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class TransactionFunction implements Function1 {
    public final TaskDatabase dao;
    public final String argument;

    public TransactionFunction(TaskDatabase taskDatabase, String argument) {
        this.dao = taskDatabase;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        return TaskDatabase.runTransaction(this.dao, this.argument, (Continuation) obj);
    }
}
