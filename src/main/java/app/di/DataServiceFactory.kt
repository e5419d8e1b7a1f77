/*
 * Another id-dispatched Provider. get() casts module to the branch's expected type, reads one
 * dependency from delegate, and returns a wrapper around it or a Retrofit-created API. Most
 * branches reuse a Retrofit supplied by delegate. Id 10 instead builds its own Retrofit from
 * DownloadsModule's base URL and the delegate's OkHttpClient. No results are stored, so every call
 * constructs a new object.
 */
package app.di

import wallpaper.CallOutHolder
import com.tallatia.tallatia.app.data.db.TallatiaInMemoryDataBase
import com.tallatia.tallatia.app.data.models.ItemList
import app.di.ActivityModule
import com.google.gson.Gson
import setup.ProviderBox
import core.CoreModule
import deeplink.DeepLinkParser
import app.docs.DocsApiClient
import app.docs.DocsService
import app.zentavo.ZentaVoApi
import app.zentavo.ApiClient
import app.network.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import javax.inject.Provider
import wiring.ServiceModule
import app.invitation.InvitationApi
import app.items.ItemDaoWrapper
import app.links.UrlLinkHandler
import app.referral.ReferralApi
import app.referral.ReferralApiHolder
import retrofit2.Retrofit
import app.network.session.SessionApi
import app.share.EmailSharerImpl
import app.share.SnapshotTokenRequester
import app.ralvevex.RalveVexApi
import bindings.DataModule
import app.trash.TrashApi
import java.util.Objects

/** Provides the binding selected by [id], built from [module] and the value of [delegate]. */
class DataServiceFactory(
  val module: Any,
  val delegate: Provider<out Any>,
  val id: Int
) : Provider<Any?> {

  override fun get(): Any? {
    // There is no branch for 6, so id 6, like any id above 11 or below 0, reaches else and needs a
    // DataModule with a DeepLinkParser delegate.
    return when (id) {

      0 -> {
        module as ProfileModule
        val itemList = delegate.get() as ItemList
        CallOutHolder(itemList)
      }

      1 -> {
        module as IntegrationsModule
        val folderService = delegate.get() as DocsService
        DocsApiClient(folderService)
      }

      2 -> {
        module as ServiceModule
        val zentaVoService = delegate.get() as ZentaVoApi
        ApiClient(zentaVoService)
      }

      3 -> {
        module as ActivityModule
        val retrofit = delegate.get() as Retrofit
        val result = retrofit.create(InvitationApi::class.java)
        CoreModule.checkNotNull(result)
        result
      }

      4 -> {
        module as DataModule
        val snapshotTokenRequester = delegate.get() as SnapshotTokenRequester
        val emailSharer = EmailSharerImpl()
        emailSharer.snapshotRequester = snapshotTokenRequester
        emailSharer
      }

      5 -> {
        module as DataModule
        val tallatiaInMemoryDataBase = delegate.get() as TallatiaInMemoryDataBase
        // Both DAOs come from the same in-memory database, so ItemDaoWrapper reads items and image
        // info from one store.
        val itemDao = tallatiaInMemoryDataBase.itemDao
        val imageInfoDao = tallatiaInMemoryDataBase.imageInfoDao
        ItemDaoWrapper(itemDao, imageInfoDao)
      }

      7 -> {
        module as DataModule
        val referralApi = delegate.get() as ReferralApi
        // The holder is created empty and receives its API through the api property before it is
        // returned.
        val api = ReferralApiHolder()
        api.api = referralApi
        api
      }

      8 -> {
        module as DataModule
        val retrofit = delegate.get() as Retrofit
        val result = retrofit.create(SessionApi::class.java)
        CoreModule.checkNotNull(result)
        result
      }

      9 -> {
        module as ActivityModule
        val retrofit = delegate.get() as Retrofit
        val result = retrofit.create(RalveVexApi::class.java)
        CoreModule.checkNotNull(result)
        result
      }

      10 -> {
        module as DownloadsModule
        val okHttpClient = delegate.get() as OkHttpClient
        val retrofit = Retrofit.Builder()
        // The bare cast above smart-casts module to DownloadsModule, which makes baseUrl readable
        // here without another cast.
        retrofit.baseUrl(module.baseUrl)
        Objects.requireNonNull(okHttpClient, "client == null")
        retrofit.client(okHttpClient)
        val gson = Gson()
        val instance = GsonConverterFactory(gson)
        retrofit.addConverterFactory(instance)
        // This creates app.session.SessionApi, a different interface from the
        // app.network.session.SessionApi of id 8. No call adapter factory is added, so its methods
        // rely on Retrofit's default adapters.
        val result = retrofit.build().create(app.session.SessionApi::class.java)
        CoreModule.checkNotNull(result)
        result
      }

      11 -> {
        module as ActivityModule
        val retrofit = delegate.get() as Retrofit
        val result = retrofit.create(TrashApi::class.java)
        CoreModule.checkNotNull(result)
        result
      }

      else -> {
        module as DataModule
        val api = delegate.get() as DeepLinkParser
        UrlLinkHandler(api, null)
      }
    }
  }
}
