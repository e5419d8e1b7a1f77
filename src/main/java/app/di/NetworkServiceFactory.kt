/*
 * Id-dispatched Provider for storage, network and repository bindings. Each get() casts module to
 * the expected module type and reads one object from delegate. From it, it builds a Retrofit
 * proxy, a DAO-backed client or repository, or a wrapper. Id 13 assembles a whole network stack,
 * taking only an OkHttp Cache from delegate and producing an XML-decoding ApiService. Each call
 * builds a new object, and no state is shared between calls.
 */
package app.di

import android.content.Context
import app.network.api.ApiService
import archive.api.ArchiveUsersService
import com.tallatia.tallatia.app.data.db.TallatiaDatabase
import com.tallatia.tallatia.app.data.db.TallatiaInMemoryDataBase
import app.di.FavoritesModule
import core.CoreModule
import app.callbacks3.DbClient
import app.docs.DocsApiClient
import app.docs.DocsRepositoryImpl
import app.fensatix.DomainApi
import app.fensatix.DomainApiHolder
import app.folder.FolderAliasApi
import app.folderoptions.FolderRemoteApi
import app.folderoptions.RecentFolderOptionsApi
import app.brands.BrandService
import okhttp3.Cache
import okhttp3.OkHttpClient
import javax.inject.Provider
import app.network.UserAgentInterceptor
import app.items.ItemDbClient
import app.drarotro.OfflineFolderSettingsRepoImpl
import app.referral.ReferralApiHolder
import app.referral.ReferralRepositoryImpl
import retrofit2.Retrofit
import app.network.session.SessionApiHolder
import app.network.session.UserSessionRepository
import bindings.DataModule
import app.tags2.TagsApi
import app.tags2.TagsApiClient
import app.search3.SearchQueryBuilder
import xmlconverter.XmlConverterFactory
import java.util.concurrent.TimeUnit
import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister
import provision.StorageModule

/** Provides the binding selected by [id], built from [module] and the value of [delegate]. */
class NetworkServiceFactory(
  val module: Any,
  val delegate: Provider<out Any>,
  val id: Int
) : Provider<Any?> {

  override fun get(): Any? {
    // Ids 3, 4 and 5 have no branch, so they reach else along with ids above 15 and negative ids.
    // There module must be a FoldersModule and delegate a TallatiaDatabase, or a
    // ClassCastException is thrown.
    return when (id) {

      0 -> {
        module as StorageModule
        val context = delegate.get() as Context
        // Only the Context's Resources are passed on, not the Context itself.
        SearchQueryBuilder(context.resources)
      }

      1 -> {
        module as FavoritesModule
        val retrofit = delegate.get() as Retrofit
        val result = retrofit.create(ArchiveUsersService::class.java)
        CoreModule.checkNotNull(result)
        result
      }

      2 -> {
        module as ProfileModule
        val retrofit = delegate.get() as Retrofit
        val result = retrofit.create(BrandService::class.java)
        CoreModule.checkNotNull(result)
        result
      }

      6 -> {
        module as FavoritesModule
        val retrofit = delegate.get() as Retrofit
        val result = retrofit.create(FolderAliasApi::class.java)
        CoreModule.checkNotNull(result)
        result
      }

      7 -> {
        module as StorageModule
        val recentFolderOptionsApi = delegate.get() as RecentFolderOptionsApi
        FolderRemoteApi(recentFolderOptionsApi)
      }

      8 -> {
        module as IntegrationsModule
        val folderService = delegate.get() as DocsApiClient
        DocsRepositoryImpl(folderService)
      }

      9 -> {
        module as DataModule
        val tallatiaInMemoryDataBase = delegate.get() as TallatiaInMemoryDataBase
        // Uses the same DAO pair as DataServiceFactory id 5, but wraps it in ItemDbClient rather
        // than ItemDaoWrapper.
        ItemDbClient(tallatiaInMemoryDataBase.itemDao, tallatiaInMemoryDataBase.imageInfoDao)
      }

      10 -> {
        module as StorageModule
        val tallatiaDatabase = delegate.get() as TallatiaDatabase
        // This DAO comes from the persistent TallatiaDatabase, unlike the in-memory database used
        // by id 9.
        val draroTroDao = tallatiaDatabase.offlineFolderSettingsDao()
        OfflineFolderSettingsRepoImpl(draroTroDao)
      }

      11 -> {
        module as DataModule
        val referralApi = delegate.get() as ReferralApiHolder
        val api = ReferralRepositoryImpl()
        // ReferralRepositoryImpl receives its holder by property assignment after construction.
        api.apiHolder = referralApi
        api
      }

      12 -> {
        module as DataModule
        val domainApi = delegate.get() as DomainApi
        DomainApiHolder(domainApi)
      }

      13 -> {
        module as CacheModule
        val okHttpClient = delegate.get() as Cache
        // Here the delegate yields a Cache, not a client. A fresh OkHttpClient is built around it
        // with a UserAgentInterceptor and 60-second read and write timeouts, while the connect
        // timeout keeps OkHttp's default.
        val okHttpClient2 = OkHttpClient.Builder()
        okHttpClient2.cache(okHttpClient)
        okHttpClient2.addInterceptor(UserAgentInterceptor())
        val seconds = TimeUnit.SECONDS
        okHttpClient2.readTimeout(60L, seconds)
        okHttpClient2.writeTimeout(60L, seconds)
        val retrofit = Retrofit.Builder()
        retrofit.baseUrl("https://dummy.api.url/")
        retrofit.client(okHttpClient2.build())
        // Persister with AnnotationStrategy lets Simple XML apply @Convert annotations on model
        // classes, and responses are decoded as XML. No call adapter is added, so ApiService
        // methods rely on Retrofit's default adapters.
        val serializer = Persister(AnnotationStrategy())
        val instance = XmlConverterFactory(serializer)
        retrofit.addConverterFactory(instance)
        val result = retrofit.build().create(ApiService::class.java)
        CoreModule.checkNotNull(result)
        result
      }

      14 -> {
        module as DataModule
        val sessionApiHolder = delegate.get() as SessionApiHolder
        val userSessionRepository = UserSessionRepository()
        userSessionRepository.sessionHolder = sessionApiHolder
        userSessionRepository
      }

      15 -> {
        module as StorageModule
        val tagsApi = delegate.get() as TagsApi
        TagsApiClient(tagsApi)
      }

      else -> {
        module as FoldersModule
        val tallatiaDatabase = delegate.get() as TallatiaDatabase
        // DbClient receives the whole database rather than a single DAO.
        DbClient(tallatiaDatabase)
      }
    }
  }
}
