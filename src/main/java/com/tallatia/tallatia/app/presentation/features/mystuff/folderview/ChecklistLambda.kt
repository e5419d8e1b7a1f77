package com.tallatia.tallatia.app.presentation.features.mystuff.folderview

import checklist.ChecklistDataProvider
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import kotlin.jvm.internal.Lambda
import io.reactivex.internal.operators.observable.ObservableFromCallable

internal class ChecklistLambda(
    private val folder: Folder2,
    private val item: MyStuffItem
) : Lambda<ObservableFromCallable<*>>(1), Function1<MyStuffItem, ObservableFromCallable<*>> {

    /**
     * The argument is not used. The provider is always built from the captured folder and item.
     */
    override fun invoke(myStuffItem: MyStuffItem): ObservableFromCallable<*> {
        val data = ChecklistDataProvider(folder, 3, item)
        return ObservableFromCallable(data)
    }
}
