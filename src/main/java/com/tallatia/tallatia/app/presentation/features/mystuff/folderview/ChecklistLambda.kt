/*
 * Returns a one-argument function that wraps a checklist data provider, built from the captured
 * folder and item, in an RxJava ObservableFromCallable, so the provider runs only on subscription.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.folderview

import checklist.ChecklistDataProvider
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import kotlin.jvm.internal.Lambda
import io.reactivex.internal.operators.observable.ObservableFromCallable as n_2

internal class ChecklistLambda(
    private val folder: Folder2,
    private val item: MyStuffItem
) : Lambda<n_2<*>>(1), Function1<MyStuffItem, n_2<*>> {

    override fun invoke(myStuffItem: MyStuffItem): n_2<*> {
        val data = ChecklistDataProvider(folder, 3, item)
        return n_2(data)
    }
}
