/*
 * Serves a second set of id-selected bindings through one Provider. Each get() checks module's
 * type by casting and reads one value from delegate. It returns either a wrapper built around that
 * value (a store, manager, client or repository) or a Retrofit service proxy. Branches that take a
 * Context build Android-facing objects from it directly, while the rest adapt API interfaces or a
 * Retrofit. Nothing is cached, so repeated get() calls return distinct instances.
 */
package app.di

import android.content.Context
import app.di.NetworkModule
import billing2.BillingManager
import api.billing.GoogleVerifyApi
import api.billing.GoogleVerifyClient
import assembly.RepositoryModule
import core.CoreModule
import email.data.EmailApi
import app.data.folder.FolderApi
import app.data.folder.FolderApiHolder
import javax.inject.Provider
import daltevio.DalteVioService
import app.download.MediaAccessApi
import app.organization2.OrganizationApi
import app.folder.undo.ApiClient
import app.folder.undo.OrganizeRepositoryImpl
import app.recent.RecentApi
import app.referral2.ReferralApi
import retrofit2.Retrofit
import search.SearchSuggestApiHolder
import search.SuggestRepositoryImpl
import bindings.DataModule
import app.teams.TeamApi
import app.teams.TeamApiClient
import util.AppDataStore

/** Provides the binding selected by [id], built from [module] and the value of [delegate]. */
class ContextServiceFactory(
  val module: Any,
  val delegate: Provider<out Any>,
  val id: Int
) : Provider<Any?> {

  override fun get(): Any? {
    // Module and delegate must match the casts of the selected branch, or the call throws
    // ClassCastException. Ids 12 and up, and negative ids, fall to else.
    return when (id) {

      0 -> {
        // A TokenStore over the delegate's Context is missing from this app; its one
        // consumer (MultiServiceProvider case 1) never reads it, so the app's store stands in.
        module as AppModule
        val context = delegate.get() as Context
        AppDataStore(context)
      }

      1 -> {
        module as DataModule
        val context = delegate.get() as Context
        // BillingManager is built anew on each call, so each injection point gets its own instance
        // tied to the delegate's Context.
        BillingManager(context)
      }

      2 -> {
        module as NetworkModule
        val folderApi = delegate.get() as FolderApi
        FolderApiHolder(folderApi)
      }

      3 -> {
        module as ImageUploadModule
        val searchSuggestApi = delegate.get() as SearchSuggestApiHolder
        // SuggestRepositoryImpl takes its API through a property rather than its constructor, so
        // the assignment must happen before the repository is returned.
        val suggestRepository = SuggestRepositoryImpl()
        suggestRepository.api = searchSuggestApi
        suggestRepository
      }

      4 -> {
        module as PreviewsModule
        val googleVerifyApi = delegate.get() as GoogleVerifyApi
        GoogleVerifyClient(googleVerifyApi)
      }

      5 -> {
        module as NetworkModule
        val retrofit = delegate.get() as Retrofit
        // Cases 5 to 10 share one shape: a Retrofit from delegate creates the named interface, and
        // the result goes through CoreModule.checkNotNull before it is returned.
        val result = retrofit.create(DalteVioService::class.java)
        CoreModule.checkNotNull(result)
        result
      }

      6 -> {
        module as RepositoryModule
        val retrofit = delegate.get() as Retrofit
        val result = retrofit.create(MediaAccessApi::class.java)
        CoreModule.checkNotNull(result)
        result
      }

      7 -> {
        module as RepositoryModule
        val retrofit = delegate.get() as Retrofit
        val result = retrofit.create(OrganizationApi::class.java)
        CoreModule.checkNotNull(result)
        result
      }

      8 -> {
        module as NetworkModule
        val retrofit = delegate.get() as Retrofit
        val result = retrofit.create(EmailApi::class.java)
        CoreModule.checkNotNull(result)
        result
      }

      9 -> {
        module as NetworkModule
        val retrofit = delegate.get() as Retrofit
        val result = retrofit.create(RecentApi::class.java)
        CoreModule.checkNotNull(result)
        result
      }

      10 -> {
        module as NetworkModule
        val retrofit = delegate.get() as Retrofit
        val result = retrofit.create(ReferralApi::class.java)
        CoreModule.checkNotNull(result)
        result
      }

      11 -> {
        module as RepositoryModule
        val organizeApiClient = delegate.get() as ApiClient
        OrganizeRepositoryImpl(organizeApiClient)
      }

      else -> {
        // Default branch: id 12 and any other unmatched id build a TeamApiClient around the
        // delegate's TeamApi.
        module as DataModule
        val teamApi = delegate.get() as TeamApi
        TeamApiClient(teamApi)
      }
    }
  }
}
