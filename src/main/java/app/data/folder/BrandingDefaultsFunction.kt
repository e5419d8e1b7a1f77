package app.data.folder

import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.BrandingContainer
import com.tallatia.tallatia.app.data.models.BrandingObject
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Puts the two fixed branding choices ahead of the server's: the default branding at index 0, then
 * the no-branding option at index 1; labels come from the request builder's context.
 */
class BrandingDefaultsFunction(private val source: ItemRequestBuilder) : Function<Any, Observable<Any>> {

    override fun apply(input: Any): Observable<Any> {
        val result = input as BrandingContainer
        val brandingObjects = result.brandingObjects
        brandingObjects.add(0, BrandingObject().also {
            it.setId("tallatia")
            it.setLabel(source.context.getString(R.string.title_activity_home_view))
        })
        brandingObjects.add(1, BrandingObject().also {
            it.setId("none")
            it.setLabel(source.context.getString(R.string.label_no_branding))
        })
        return Observable.just<Any>(result)
    }
}
