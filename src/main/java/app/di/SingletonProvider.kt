/*
 * The id picks one of four objects: an analytics-backed AnalyticsTracker, a silent HTTP logging
 * interceptor, an OrganizationAccessChecker or a DraroTroStore. Only the last one reads data from
 * module; the others use module just as a type check.
 */
package app.di

import analytics.AnalyticsTracker
import android.content.Context
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker
import assembly.RepositoryModule
import javax.inject.Provider
import okhttp3.logging.HttpLoggingInterceptor
import app.drarotro.DraroTroStore
import app.models.User

/** Provides the binding selected by [id], built from [module]. */
class SingletonProvider(
  val id: Int,
  val module: Any
) : Provider<Any?> {

  /**
   * Builds a new object on each call. Ids 0..2 select a branch, and any other id expects an
   * DraroTroModule.
   */
  override fun get(): Any? {
    return when (id) {

      0 -> {
        module as AppModule
        // The analytics object is read from the global Tallatia.instance on each call, not from
        // module.
        val firebaseAnalytics = Tallatia.instance.analytics
        val analyticsTracker = AnalyticsTracker()
        analyticsTracker.disabled = false
        analyticsTracker.analytics = firebaseAnalytics
        analyticsTracker
      }

      1 -> {
        module as ServerUrlModule
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // With Level.NONE, the interceptor lets traffic pass without logging it.
        val level = HttpLoggingInterceptor.Level.NONE
        httpLoggingInterceptor.level = level
        httpLoggingInterceptor
      }

      2 -> {
        module as RepositoryModule
        OrganizationAccessChecker()
      }

      else -> {
        // The default branch needs a LayoutSettingsModule. Its context and user fields are cast as
        // well, so a value of another type throws ClassCastException.
        val bundle = module as LayoutSettingsModule
        val context = bundle.context as Context
        val user = bundle.user as User
        DraroTroStore(context, user)
      }
    }
  }
}
