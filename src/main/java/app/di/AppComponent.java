/*
 * Builds the application's object graph by hand in two layers: AppComponent wires the app-wide
 * bindings, and ScreenComponent, built over one AppComponent, wires the feature repositories. The
 * app-wide layer covers context, preferences, Gson, the HTTP cache and OkHttp client, Retrofit,
 * the trackers and a few repositories. ScreenComponent builds on those shared network and storage
 * bindings and adds a persistent and an in-memory database. Every binding is an InstanceProvider
 * wrapped by Memoizer.of, and factories are handed other providers rather than instances, so
 * dependencies are pulled through the provider chain when a value is requested. Many fields are
 * aliases holding the very same provider object, so every name for a binding yields one shared
 * instance. The accessor and inject methods at the end hand these instances to screens and
 * dialogs; several of them build a fresh object on each call instead of caching it.
 */
package app.di;

import app.account2.AccountManagerSession;
import app.trash.TrashRepository;
import analytics.AnalyticsTracker;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import app.network.session.UserSessionRepository;
import assembly.RepositoryModule;
import app.referral2.ReferralCodeVerifierImpl;
import app.network.HeaderInterceptor;
import forgotpassword.ForgotPasswordRepositoryImpl;
import bindings.DataModule;
import app.items.ItemDbClient;
import app.items.ItemApiClient;
import app.items.ItemRepositoryImpl;
import app.items.ItemDaoWrapper;
import com.tallatia.tallatia.app.presentation.features.alerts.presenters.MandatoryAlertPresenter;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;
import app.roll.RollRepository;
import com.tallatia.tallatia.app.data.db.TallatiaDatabase;
import com.tallatia.tallatia.app.data.db.TallatiaInMemoryDataBase;
import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker;
import com.tallatia.tallatia.app.data.models.ItemList;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.data.models.UiStyle;
import app.di.ActivityModule;
import com.google.gson.Gson;
import app.security.biometriclock.BiometricLockPreferences;
import app.links.UrlLinkHandler;
import app.prefs.AppPreferencesHolder;
import app.organization2.OrganizationRepoImpl;
import app.session.SessionAuthenticatorImpl;
import app.data.folder.FolderDbClient;
import sessions.SessionsApiClientImpl;
import app.data.folder.FolderRepoImpl;
import app.data.folder.FolderRepositoryImpl;
import app.zentavo.GroupFolderRepositoryImpl;
import app.profile.UserProfileRepository;
import app.callbacks3.UserLocalDataSource;
import app.callbacks3.UserApi;
import app.analytics.SignupTracker;
import app.data.folder.ItemWebService;
import deeplink.IntentDeepLinkParser;
import app.folder.api.FolderApiImpl;
import app.review.DeviceItemCounter;
import app.upload2.UploadApi;
import app.items.ItemRepository2;
import tracking.FacebookTracker;
import tracking.AppsFlyerTracker;
import app.folder.model.ImageUrlSelector;
import app.download.DownloadApiImpl;
import app.data.folder.FolderApiHolder;
import com.tallatia.tallatia.app.data.models.FeatureFlags;
import app.folderoptions.FolderRemoteApi;
import app.callbacks3.DbClient;
import app.api.ApiHolder;
import app.callbacks3.UserApiClient;
import app.callbacks3.UserDbClient;
import app.callbacks3.UserRepositoryImpl;
import app.callouts.ActionProvider;
import app.callouts.CallOutListProvider;
import app.event.EventServiceImpl;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import billing2.BillingManager;
import app.referral.ReferralRepositoryImpl;
import injection.InstanceProvider;
import app.items.OfflineItemRepoImpl;
import app.folder.undo.OrganizeRepositoryImpl;
import app.data.mystuff.FolderItemsRepository;
import app.brands.BrandRepositoryImpl;
import app.brands.BrandRequestBuilder;
import app.discovery.SuggestionStoreImpl;
import app.drarotro.DraroTroStore;
import app.share.EmailSharerImpl;
import sync.SyncController;
import okhttp3.logging.HttpLoggingInterceptor;
import app.recent.RecentRepositoryImpl;
import app.checklist.ui2.AppContextHolder;
import app.invitations.AccountRepositoryImpl;
import memo.Memoizer;
import app.folder.FolderAliasRepositoryImpl;
import app.data.tasks.ChecklistDbClient;
import app.docs.DocsRepositoryImpl;
import app.data.tasks.ChecklistRepoImpl;
import app.dialogs2.GoogleDocTracker;
import search.SuggestRepositoryImpl;
import app.upload.UploadRepository;
import wallpaper.CallOutHolder;
import app.teams.TeamRepoImpl;
import email.data.EmailRepositoryImpl;
import util.AppDataStore;
import daltevio.DalteVioRepositoryImpl;
import provision.StorageModule;
import media.MediaImageUploader;
import app.webhistory2.WebHistoryRepositoryImpl;
import archive.api.ArchiveRepositoryImpl;
import retrofit2.Retrofit;
import imageapi.ImageSearchClient;
import imageapi.ImageApiClient;
import search3.SearchServiceImpl;
import app.search3.SearchQueryBuilder;
import setup.ProviderBox;
import imageapi.ImageApi;
import app.shortcuts.AppShortcutManager;
import app.tags2.TagsRepositoryImpl;
import app.drarotro.OfflineFolderSettingsRepoImpl;
import app.device.DeviceRegistrationRepositoryImpl;
import deeplink.DeepLinkParser;
import app.network.redirect.UpdateRepository;
import app.data.folder.ItemRequestBuilder;
import app.ralvevex.RalveVexRepository;
import app.data.tasks.ChecklistApiProvider;
import app.shortcut.decor.ShortcutLabelProvider;
import media.MediaApi;
import media.MediaApiClient;
import app.folderview.offline.OfflineLimitChecker;
import wiring.ServiceModule;
import app.profile.ProfileApiClient;

/**
 * Application-wide dependency graph; every binding is created once and then cached.
 */
public final class AppComponent {
  /**
   * Holds the same reference as this, so reading self on a component gives that component back.
   */
  public final AppComponent self = this;
  /**
   * Kept after construction; the constructor passes it to the factories for context, the account
   * manager, analytics, preferences and the other app-level bindings built from it.
   */
  public final AppModule appModule;
  public final MembersModule membersModule;
  /**
   * Root of most bindings in both layers. The same ContextFactory class is also used with index 1
   * for deviceInfoProvider and with index 2 and a database module for the in-memory database, so
   * the factory class alone does not tell what a binding returns.
   */
  public final InstanceProvider<Context> contextProvider;
  public final InstanceProvider<app.util.SpacingHolder> spacingHolderProvider;
  public final InstanceProvider<AccountManager> accountManagerProvider;
  /**
   * Built from accountManagerProvider; sessionStoreProvider below is the same provider object.
   */
  public final InstanceProvider<AccountManagerSession> accountStoreProvider;
  public final InstanceProvider<Gson> gsonProvider;
  public final InstanceProvider<Cache> httpCacheProvider;
  public final InstanceProvider<HttpLoggingInterceptor> requestLoggerProvider;
  public final InstanceProvider<HeaderInterceptor> headerInterceptorProvider;
  /**
   * One OkHttp client shared by Retrofit and also handed directly to the downloads API here and to
   * the download client and image upload API in ScreenComponent. Those callers bypass Retrofit but
   * still share this client's cache and interceptors.
   */
  public final InstanceProvider<OkHttpClient> httpClientProvider;
  /**
   * The single Retrofit instance; every feature API in both layers, including each create(...)
   * call inside a lambda, is derived from it, so they all share one base configuration, Gson and
   * HTTP client.
   */
  public final InstanceProvider<Retrofit> restClientProvider;
  /**
   * Field names in this block do not follow the declared types; go by the type. For example, this
   * field supplies a UserSessionRepository, and userSessionSourceProvider, prefsProvider and
   * sessionSourceProvider all point to it.
   */
  public final InstanceProvider<UserSessionRepository> invitesRepositoryProvider;
  public final InstanceProvider<AnalyticsTracker> analyticsTrackerProvider;
  /**
   * The most widely shared binding: sessionManagerProvider, dataStoreProvider,
   * appDataStoreProvider and appPrefsProvider all point to it. It also feeds the editor, UI style,
   * members and share store bindings, plus several ScreenComponent repositories and the base
   * dialog's sessionManager field.
   */
  public final InstanceProvider<AppDataStore> preferencesProvider;
  /**
   * Derived from preferencesProvider, so the editor always belongs to the same AppDataStore
   * instance; sessionBuilderProvider and prefsEditorProvider are this same provider.
   */
  public final InstanceProvider<AppDataStore.PrefsEditor> preferencesEditorProvider;
  public final InstanceProvider<AccountRepositoryImpl> membersRepositoryProvider;
  public final InstanceProvider<ReferralCodeVerifierImpl> notificationsRepositoryProvider;
  public final InstanceProvider<SignupTracker> crashReporterProvider;
  public final InstanceProvider<FacebookTracker> eventLoggerProvider;
  /**
   * userProvider, appSettingsProvider and viewModelFactoryProvider all return this one UiStyle,
   * which getThemeUtils and the base dialog's viewModelFactory field also receive.
   */
  public final InstanceProvider<UiStyle> uiStyleProvider;
  public final InstanceProvider<ForgotPasswordRepositoryImpl> billingRepositoryProvider;
  public final InstanceProvider<UpdateRepository> uploadsRepositoryProvider;
  public final InstanceProvider<MandatoryAlertPresenter> mandatoryAlertPresenterProvider;
  /**
   * Declared as a DeepLinkParser; deepLinkParserProvider is the same object. The intent deep-link
   * parser, the URL link handler and ScreenComponent's untracked URL link handler are each built
   * from it.
   */
  public final InstanceProvider<DeepLinkParser> deviceInfoProvider;
  public final InstanceProvider<AppsFlyerTracker> eventQueueProvider;
  public final InstanceProvider<IntentDeepLinkParser> intentDeepLinkParserProvider;
  public final InstanceProvider<BiometricLockPreferences> shareStoreProvider;
  public final InstanceProvider<AppPreferencesHolder> appPreferencesHolderProvider;
  /**
   * The pipeline is fetched from Fresco through a method reference when the provider asks for it,
   * not when this field is assigned, so Fresco only has to be initialized before the first get().
   */
  public final InstanceProvider<com.facebook.imagepipeline.core.ImagePipeline> imageLoaderProvider;
  public final InstanceProvider<SessionAuthenticatorImpl> downloadsRepositoryProvider;
  public final InstanceProvider<UrlLinkHandler> urlLinkHandlerProvider;
  public final InstanceProvider<Resources> resourcesProvider;
  public final InstanceProvider<AppContextHolder> appContextHolderProvider;
  public final InstanceProvider<EventServiceImpl> loginRepositoryProvider;
  public final InstanceProvider<SessionsApiClientImpl> sessionsApiClientProvider;
  // The same bindings under the names the screens read them by.
  public final InstanceProvider<UiStyle> userProvider;
  public final InstanceProvider<UiStyle> appSettingsProvider;
  public final InstanceProvider<UiStyle> viewModelFactoryProvider;
  public final InstanceProvider<AppDataStore> sessionManagerProvider;
  /**
   * Sits among the aliases but has its own memoized provider: it creates the SessionApi service
   * from the shared Retrofit instance instead of copying another binding.
   */
  public final InstanceProvider<api.SessionApi> sessionApiProvider;
  public final InstanceProvider<AppDataStore> dataStoreProvider;
  public final InstanceProvider<AppDataStore> appDataStoreProvider;
  public final InstanceProvider<AppDataStore.PrefsEditor> sessionBuilderProvider;
  /**
   * All four AnalyticsTracker fields from here through firebaseTrackerProvider are the same
   * provider as analyticsTrackerProvider, whatever their names suggest.
   */
  public final InstanceProvider<AnalyticsTracker> accountRepositoryProvider;
  public final InstanceProvider<AnalyticsTracker> analyticsProvider;
  public final InstanceProvider<AnalyticsTracker> trackerProvider;
  public final InstanceProvider<AnalyticsTracker> firebaseTrackerProvider;
  /**
   * pushProvider, facebookTrackerProvider and tokenRepositoryProvider all resolve to
   * eventLoggerProvider, the single FacebookTracker.
   */
  public final InstanceProvider<FacebookTracker> pushProvider;
  public final InstanceProvider<FacebookTracker> facebookTrackerProvider;
  /**
   * authTokenProvider and appsFlyerTrackerProvider both resolve to eventQueueProvider, the single
   * AppsFlyerTracker.
   */
  public final InstanceProvider<AppsFlyerTracker> authTokenProvider;
  public final InstanceProvider<SignupTracker> signupTrackerProvider;
  public final InstanceProvider<SignupTracker> notificationProvider;
  public final InstanceProvider<BiometricLockPreferences> biometricPreferencesProvider;
  public final InstanceProvider<UpdateRepository> updateRepositoryProvider;
  public final InstanceProvider<UserSessionRepository> userSessionSourceProvider;
  public final InstanceProvider<UserSessionRepository> prefsProvider;
  public final InstanceProvider<EventServiceImpl> eventServiceProvider;
  public final InstanceProvider<ForgotPasswordRepositoryImpl> syncProvider;
  public final InstanceProvider<DeepLinkParser> deepLinkParserProvider;
  public final InstanceProvider<UrlLinkHandler> googleDocLinkHandlerProvider;
  public final InstanceProvider<ForgotPasswordRepositoryImpl> forgotPasswordRepositoryProvider;
  public final InstanceProvider<EventServiceImpl> logProvider;
  public final InstanceProvider<MandatoryAlertPresenter> mediaProvider;
  public final InstanceProvider<AppDataStore.PrefsEditor> prefsEditorProvider;
  public final InstanceProvider<ReferralCodeVerifierImpl> referralVerifierProvider;
  public final InstanceProvider<Retrofit> retrofitProvider;
  public final InstanceProvider<SessionAuthenticatorImpl> sessionAuthenticatorProvider;
  public final InstanceProvider<UserSessionRepository> sessionSourceProvider;
  public final InstanceProvider<AccountManagerSession> sessionStoreProvider;
  public final InstanceProvider<FacebookTracker> tokenRepositoryProvider;
  public final InstanceProvider<AccountRepositoryImpl> workerFactoryProvider;
  public final InstanceProvider<AppsFlyerTracker> appsFlyerTrackerProvider;
  /** BaseActivity's appPrefs and lppRepository, under the names the activities read them by. */
  public final InstanceProvider<AppDataStore> appPrefsProvider;
  public final InstanceProvider<UpdateRepository> lppRepositoryProvider;

  /**
   * Modules are taken by role, not by type: billingModule and sharingModule are both
   * ServiceModule, so swapping those arguments still compiles but sends the billing chain and the
   * share-store chain through each other's module. Factories receive the other bindings as
   * providers rather than instances.
   */
  public AppComponent(AppModule appModule, ServerUrlModule networkModule, UploadsModule uploadsModule, StorageModule uiStyleModule, ServiceModule billingModule, ServiceModule sharingModule, NetworkModule notificationsModule,
      DataModule collaborationModule, MembersModule membersModule, DownloadsModule downloadsModule) {
    this.appModule = appModule;
    this.membersModule = membersModule;
    // Each Memoizer.of wrapper caches what its factory returns, so every later get() on this
    // field, or on any alias of it, yields the same Context.
    contextProvider = Memoizer.of(new ContextFactory(0, appModule));
    // The lambda body runs when the memoizer asks it for a value, not when the lambda is created,
    // and it reads the context at that moment.
    spacingHolderProvider = Memoizer.of(() -> new app.util.SpacingHolder(contextProvider.get()));
    accountManagerProvider = Memoizer.of(new AccountManagerFactory(appModule, contextProvider, 1));
    accountStoreProvider = Memoizer.of(new AccountStoreFactory(appModule, accountManagerProvider, 1));
    // Gson is built from networkModule and shared by Retrofit and by ScreenComponent's
    // integrations client, so both parse JSON with one configuration.
    gsonProvider = Memoizer.of(new GsonFactory(1, networkModule));
    // A local provider, not a field: only the bindings that capture it here, the HTTP cache, can
    // reach it.
    InstanceProvider cacheDirectoryProvider = Memoizer.of(new CacheDirectoryFactory(0, appModule));
    // The one OkHttp Cache; the HTTP client, ScreenComponent's cache data source and its
    // integrations client all receive this provider, so they share one cache object.
    httpCacheProvider = Memoizer.of(new MultiServiceProvider(networkModule, cacheDirectoryProvider, 2));
    requestLoggerProvider = Memoizer.of(new SingletonProvider(1, networkModule));
    // Handed to the HTTP client and, separately, to the uploads repository, so both hold the same
    // interceptor instance.
    headerInterceptorProvider = Memoizer.of(new StaticServiceProvider(0, networkModule));
    // The same CacheDirectoryFactory class as two lines up, given index 1 and networkModule
    // instead of index 0 and appModule; here its result is the interceptors passed to the HTTP
    // client.
    InstanceProvider interceptorsProvider = Memoizer.of(new CacheDirectoryFactory(1, networkModule));
    // The HTTP client depends on the cache, logger, header interceptor and other interceptors. All four must be
    // assigned above this line.
    httpClientProvider = Memoizer.of(new HttpClientFactory(networkModule, httpCacheProvider, requestLoggerProvider, headerInterceptorProvider, interceptorsProvider, 1));
    // Retrofit combines the Gson and HTTP client bindings; changing either one changes every API
    // created from restClientProvider.
    restClientProvider = Memoizer.of(new CompositeProvider(networkModule, gsonProvider, httpClientProvider, 0));
    // Feature bindings in this file follow a three-step chain: an API from Retrofit, a data source
    // over that API, and a repository over the data source. The first two steps are locals, so
    // only the repository is reachable from outside.
    InstanceProvider invitesApiProvider = Memoizer.of(new DataServiceFactory(collaborationModule, restClientProvider, 8));
    InstanceProvider invitesDataSourceProvider = Memoizer.of(new AccountStoreFactory(collaborationModule, invitesApiProvider, 15));
    invitesRepositoryProvider = Memoizer.of(new NetworkServiceFactory(collaborationModule, invitesDataSourceProvider, 14));
    // The same SingletonProvider class gives the logging interceptor with index 1 and
    // networkModule, and in ScreenComponent it gives OrganizationAccessChecker with index 2 and
    // DraroTroStore with index 3, so each binding is identified by its module and index together.
    analyticsTrackerProvider = Memoizer.of(new SingletonProvider(0, appModule));
    // The shared AppDataStore, built from the context binding.
    preferencesProvider = Memoizer.of(new SwitchFactory(appModule, contextProvider, 0));
    preferencesEditorProvider = Memoizer.of(new ContextHelperFactory(appModule, preferencesProvider));
    InstanceProvider membersApiProvider = Memoizer.of(new AccountManagerFactory(membersModule, restClientProvider, 17));
    InstanceProvider membersDataSourceProvider = Memoizer.of(new BindingProvider(membersModule, membersApiProvider, 15));
    // The members repository combines its data source with the shared preferences;
    // workerFactoryProvider is this same provider.
    membersRepositoryProvider = Memoizer.of(new CompositeProvider(membersModule, membersDataSourceProvider, preferencesProvider, 2));
    InstanceProvider notificationsApiProvider = Memoizer.of(new ContextServiceFactory(notificationsModule, restClientProvider, 10));
    InstanceProvider notificationsDataSourceProvider = Memoizer.of(new AccountManagerFactory(notificationsModule, notificationsApiProvider, 12));
    notificationsRepositoryProvider = Memoizer.of(new ApiClientFactory(notificationsModule, notificationsDataSourceProvider, 7));
    InstanceProvider crashStorageProvider = Memoizer.of(new BindingProvider(appModule, contextProvider, 1));
    // The SignupTracker sits on a storage binding built from the context; signupTrackerProvider
    // and notificationProvider are this same provider.
    crashReporterProvider = Memoizer.of(new ApiClientFactory(appModule, crashStorageProvider, 0));
    InstanceProvider eventStorageProvider = Memoizer.of(new ContextServiceFactory(appModule, contextProvider, 0));
    eventLoggerProvider = Memoizer.of(new MultiServiceProvider(appModule, eventStorageProvider, 1));
    // The UI style is built from both preferences and context, so it reflects whatever the shared
    // AppDataStore holds when it is first built.
    uiStyleProvider = Memoizer.of(new UiStyleFactory(uiStyleModule, preferencesProvider, contextProvider));
    InstanceProvider billingApiProvider = Memoizer.of(new AccountStoreFactory(billingModule, restClientProvider, 8));
    InstanceProvider billingDataSourceProvider = Memoizer.of(new BillingDataSourceFactory(billingModule, billingApiProvider, 7));
    // billingRepositoryProvider supplies a ForgotPasswordRepositoryImpl; syncProvider and
    // forgotPasswordRepositoryProvider point to it.
    billingRepositoryProvider = Memoizer.of(new SwitchFactory(billingModule, billingDataSourceProvider, 5));
    InstanceProvider uploadsApiProvider = Memoizer.of(new ApiClientFactory(uploadsModule, restClientProvider, 11));
    InstanceProvider uploadsDataSourceProvider = Memoizer.of(new AccountManagerFactory(uploadsModule, uploadsApiProvider, 18));
    // Besides its data source, the uploads repository takes the same header interceptor and
    // request logger that the HTTP client uses. updateRepositoryProvider and lppRepositoryProvider
    // are this provider.
    uploadsRepositoryProvider = Memoizer.of(new RawProvider(uploadsModule, uploadsDataSourceProvider, headerInterceptorProvider, requestLoggerProvider, 2));
    // The mandatory alert presenter is built with the network module but reads the uploads repository. That
    // repository must therefore be assigned first.
    mandatoryAlertPresenterProvider = Memoizer.of(new PresenterFactory(networkModule, uploadsRepositoryProvider, preferencesProvider, 1));
    deviceInfoProvider = Memoizer.of(new ContextFactory(1, appModule));
    // The AppsFlyer tracker is built from appModule and the context; ScreenComponent passes it
    // with analytics and the event logger to the chat and board repositories.
    eventQueueProvider = Memoizer.of(new BillingDataSourceFactory(appModule, contextProvider, 0));
    // The intent deep-link parser combines device info, analytics, event logging and the event queue. All
    // four are assigned earlier in this constructor.
    intentDeepLinkParserProvider = Memoizer.of(new HttpClientFactory(appModule, deviceInfoProvider, analyticsTrackerProvider, eventLoggerProvider, eventQueueProvider, 0));
    // Declared BiometricLockPreferences and built over the shared preferences with sharingModule;
    // biometricPreferencesProvider is this same provider.
    shareStoreProvider = Memoizer.of(new BillingDataSourceFactory(sharingModule, preferencesProvider, 1));
    // Combines the context with the share store; ScreenComponent's preferencesHolderProvider
    // refers to this exact provider instead of building its own.
    appPreferencesHolderProvider = Memoizer.of(new ServiceFactory(sharingModule, contextProvider, shareStoreProvider, 0));
    imageLoaderProvider = Memoizer.of(com.facebook.drawee.backends.pipeline.Fresco::getImagePipeline);
    // Unlike most API bindings, the downloads API is given the OkHttp client provider, not
    // Retrofit.
    InstanceProvider downloadsApiProvider = Memoizer.of(new DataServiceFactory(downloadsModule, httpClientProvider, 10));
    InstanceProvider downloadsDataSourceProvider = Memoizer.of(new AccountStoreFactory(downloadsModule, downloadsApiProvider, 17));
    // Declared SessionAuthenticatorImpl; sessionAuthenticatorProvider is the same provider.
    downloadsRepositoryProvider = Memoizer.of(new SwitchFactory(downloadsModule, downloadsDataSourceProvider, 15));
    // The URL link handler reads the deep-link parser and analytics. Both must precede this line.
    urlLinkHandlerProvider = Memoizer.of(new RemoteConfigFactory(appModule, deviceInfoProvider, analyticsTrackerProvider, 1));
    resourcesProvider = Memoizer.of(new ResourcesFactory(appModule));
    // Read by ScreenComponent.folderExporter to build each ImageUrlSelector.
    appContextHolderProvider = Memoizer.of(new MediaResolverFactory(appModule, contextProvider, 0));
    InstanceProvider loginApiProvider = Memoizer.of(new AccountStoreFactory(networkModule, restClientProvider, 4));
    InstanceProvider loginDataSourceProvider = Memoizer.of(new BillingDataSourceFactory(networkModule, loginApiProvider, 3));
    // Declared EventServiceImpl; eventServiceProvider and logProvider are the same provider, and
    // getEventService returns its value.
    loginRepositoryProvider = Memoizer.of(new SwitchFactory(networkModule, loginDataSourceProvider, 3));
    InstanceProvider publishingApiProvider = Memoizer.of(new MediaResolverFactory(collaborationModule, restClientProvider, 9));
    InstanceProvider publishingDataSourceProvider = Memoizer.of(new SwitchFactory(collaborationModule, publishingApiProvider, 13));
    // The publishing chain ends in SessionsApiClientImpl, built with collaborationModule like the
    // invites chain above.
    sessionsApiClientProvider = Memoizer.of(new MultiServiceProvider(collaborationModule, publishingDataSourceProvider, 8));
    // From here the fields are plain reference copies (sessionApiProvider aside): each alias holds
    // the same InstanceProvider object as its source, so all names return one shared instance.
    // Because the fields are final and read by simple name, the compiler rejects an alias placed
    // above the assignment of its source.
    userProvider = uiStyleProvider;
    appSettingsProvider = uiStyleProvider;
    viewModelFactoryProvider = uiStyleProvider;
    sessionManagerProvider = preferencesProvider;
    // Creates the SessionApi proxy from the shared Retrofit on first request; the memoizer then
    // keeps that one proxy.
    sessionApiProvider = Memoizer.of(() -> restClientProvider.get().create(api.SessionApi.class));
    dataStoreProvider = preferencesProvider;
    appDataStoreProvider = preferencesProvider;
    sessionBuilderProvider = preferencesEditorProvider;
    accountRepositoryProvider = analyticsTrackerProvider;
    analyticsProvider = analyticsTrackerProvider;
    trackerProvider = analyticsTrackerProvider;
    firebaseTrackerProvider = analyticsTrackerProvider;
    pushProvider = eventLoggerProvider;
    facebookTrackerProvider = eventLoggerProvider;
    authTokenProvider = eventQueueProvider;
    signupTrackerProvider = crashReporterProvider;
    notificationProvider = crashReporterProvider;
    biometricPreferencesProvider = shareStoreProvider;
    updateRepositoryProvider = uploadsRepositoryProvider;
    userSessionSourceProvider = invitesRepositoryProvider;
    prefsProvider = invitesRepositoryProvider;
    eventServiceProvider = loginRepositoryProvider;
    syncProvider = billingRepositoryProvider;
    deepLinkParserProvider = deviceInfoProvider;
    googleDocLinkHandlerProvider = urlLinkHandlerProvider;
    forgotPasswordRepositoryProvider = billingRepositoryProvider;
    logProvider = loginRepositoryProvider;
    mediaProvider = mandatoryAlertPresenterProvider;
    prefsEditorProvider = preferencesEditorProvider;
    referralVerifierProvider = notificationsRepositoryProvider;
    retrofitProvider = restClientProvider;
    sessionAuthenticatorProvider = downloadsRepositoryProvider;
    sessionSourceProvider = invitesRepositoryProvider;
    sessionStoreProvider = accountStoreProvider;
    tokenRepositoryProvider = eventLoggerProvider;
    workerFactoryProvider = membersRepositoryProvider;
    appsFlyerTrackerProvider = eventQueueProvider;
    appPrefsProvider = preferencesProvider;
    lppRepositoryProvider = uploadsRepositoryProvider;
  }

  /**
   * Child graph holding the feature repositories and the databases they share.
   */
  /**
   * The upload queue for background cleanup (SweepOldUploadsWorker); the database lives in the
   * screen graph, so this reads the application's ScreenComponent.
   */
  public storage.UploadDao uploadDao() {
    // Builds a new UploadDao on each call. It reaches the database through the global
    // Tallatia.instance component, not through this object, so that instance and its screen graph
    // must exist first. Because databaseProvider is memoized, every call wraps a DAO taken from
    // the same database.
    return new storage.UploadDao(com.tallatia.tallatia.Tallatia.instance.component.databaseProvider.get().uploadRequestDao());
  }

  /** The notifications screen's event service (its folder-open tracking). */
  public final app.event.EventService getEventService() {
    // Returns the login repository's EventServiceImpl through its alias, so the notifications
    // screen and every other user share one instance.
    return eventServiceProvider.get();
  }

  /**
   * Static (Java callers call it on the component all the same), so that Kotlin sees no analyticsTracker property on
   * the component: the screens that set their own analyticsTracker inside appComponent.run { } keep setting theirs.
   */
  public static AnalyticsTracker getAnalyticsTracker() {
    // Reads the tracker from the global Tallatia.instance graph, not from this object, so it
    // returns that graph's AnalyticsTracker no matter which AppComponent the call is written
    // against.
    return com.tallatia.tallatia.Tallatia.instance.component.appComponent.analyticsTrackerProvider.get();
  }

  public final FacebookTracker getFacebook() {
    // Returns eventLoggerProvider's FacebookTracker through its alias.
    return facebookTrackerProvider.get();
  }

  public final AppsFlyerTracker getAppsFlyer() {
    // Returns eventQueueProvider's AppsFlyerTracker through its alias.
    return appsFlyerTrackerProvider.get();
  }

  /** The user's theme and look and feel. */
  public final com.tallatia.tallatia.app.data.models.UiStyle getThemeUtils() {
    // The same UiStyle that userProvider, appSettingsProvider and viewModelFactoryProvider return.
    return uiStyleProvider.get();
  }

  /**
   * Keeps a reference to its parent and reads the parent's providers directly, so parent
   * singletons are shared by every ScreenComponent built on one AppComponent. The bindings
   * memoized here belong to this instance only, so two ScreenComponents would each build their own
   * databases and repositories.
   */
  public static final class ScreenComponent implements UserEntryPoint {
    /**
     * The parent graph; accessors and inject methods take Retrofit, context, preferences and the
     * trackers from it.
     */
    public final AppComponent appComponent;
    /**
     * The module fields are created fresh in the constructor rather than passed in, and several
     * share a class, such as the DataModule used for offline, workspace, linking, board and
     * others. The field, not the class, tells which chain a module serves.
     */
    public final FoldersModule foldersModule;
    public final ProviderBox itemsModule;
    public final ServiceModule specialFoldersModule;
    public final DataModule offlineModule;
    public final CacheModule cacheModule;
    public final DataModule workspaceModule;
    public final NetworkModule foldersLocalModule;
    public final GroupsModule groupsModule;
    public final ServiceModule usersModule;
    public final TagsModule tagsModule;
    public final ProviderBox commentsModule;
    public final StorageModule feedModule;
    public final DataModule linkingModule;
    public final RepositoryModule notesModule;
    public final ServiceModule shortcutsModule;
    public final NetworkModule contentModule;
    public final DataModule boardModule;
    public final StorageModule discoveryModule;
    public final DataModule itemBuilderModule;
    public final RepositoryModule contactsModule;
    public final DataModule connectivityModule;
    public final DataModule templatesModule;
    public final DataModule attachmentsModule;
    public final ActivityModule activityModule;
    public final RepositoryModule chatModule;
    public final DataModule remindersModule;
    public final ServiceModule collectionsModule;
    public final NetworkModule settingsModule;
    public final RepositoryModule exportsModule;
    public final ServiceModule importsModule;
    public final MembersModule labelsModule;
    public final FavoritesModule favoritesModule;
    public final IntegrationsModule integrationsModule;
    public final ProfileModule formattingModule;
    public final DataModule teamsModule;
    public final ProfileModule reserveProfileModule;
    public final NetworkModule mentionsModule;
    public final NetworkModule historyModule;
    public final ServiceModule reserveServiceModule;
    public final FavoritesModule reserveFavoritesModule;
    public final ActivityModule trashModule;
    public final FavoritesModule reserveSubscriptionsModule;
    public final MembersModule reserveLabelsModule;
    public final FavoritesModule subscriptionsModule;
    public final MembersModule reserveScannerModule;
    public final StorageModule checklistsModule;
    public final ProviderBox calendarModule;
    public final MembersModule reserveAlertsModule;
    public final StorageModule themeModule;
    public final StorageModule spacesModule;
    public final ActivityModule bookmarksModule;
    public final StorageModule archiveModule;
    public final ProfileModule profileModule;
    public final ProviderBox messagesModule;
    public final DataModule permissionsModule;
    public final RepositoryModule tasksModule;
    public final RepositoryModule pinsModule;
    public final MembersModule scannerModule;
    public final MembersModule reserveSearchModule;
    public final StorageModule layoutStoreModule;
    public final MembersModule alertsModule;
    public final ProviderBox draftsModule;
    public final InstanceProvider<UserApi> userApiProvider;
    /**
     * The persistent database. AppComponent.uploadDao also reads this provider through the global
     * instance, and bindings built on it do not share rows with inMemoryDatabaseProvider.
     */
    public final InstanceProvider<TallatiaDatabase> databaseProvider;
    public final InstanceProvider<UserApiClient> userApiClientProvider;
    public final InstanceProvider<ProfileApiClient> profileApiClientProvider;
    public final InstanceProvider<SpecialFoldersInfo> specialFoldersInfoProvider;
    /**
     * The central user repository: settingsStoreProvider, whatsNewComponent,
     * userRepositoryProvider and userRepoProvider are this provider, and getRepository and
     * settingsStore return its value.
     */
    public final InstanceProvider<UserRepositoryImpl> userSettingsStoreProvider;
    public final InstanceProvider<app.network.api.ApiHolder> cacheRepositoryProvider;
    public final InstanceProvider<UploadApi> downloadClientProvider;
    public final InstanceProvider<DeviceItemCounter> deviceItemCounterProvider;
    public final InstanceProvider<app.upload2.UploadRepository> downloaderProvider;
    public final InstanceProvider<UserDbClient> userDbClientProvider;
    public final InstanceProvider<UploadRepository> uploadRepositoryProvider;
    public final InstanceProvider<DbClient> folderOrderStoreProvider;
    public final InstanceProvider<UserLocalDataSource> userLocalDataSourceProvider;
    public final InstanceProvider<MediaApi> mediaApiProvider;
    public final InstanceProvider<MediaApiClient> usersRepositoryProvider;
    public final InstanceProvider<UserProfileRepository> userProfileRepositoryProvider;
    public final InstanceProvider<DeviceRegistrationRepositoryImpl> tagsRepositoryProvider;
    /**
     * One ItemList shared by the action provider, the call-out selector, the call-out list
     * provider and the content formatter; itemListProvider and callOutHelperProvider are this
     * provider.
     */
    public final InstanceProvider<ItemList> itemGroupListProvider;
    public final InstanceProvider<SyncController> linkHandlerProvider;
    /**
     * The in-memory database feeds the board cache, content, chat, group folder, board, labels,
     * messages, attachments and favorites bindings, as well as dialogHost and the trending feed.
     */
    public final InstanceProvider<TallatiaInMemoryDataBase> inMemoryDatabaseProvider;
    public final InstanceProvider<ShortcutManager> shortcutManagerProvider;
    public final InstanceProvider<ShortcutLabelProvider> shortcutLabelProviderProvider;
    public final InstanceProvider<AppShortcutManager> shortcutsControllerProvider;
    public final InstanceProvider<ItemWebService> contentApiProvider;
    public final InstanceProvider<ItemRequestBuilder> contentUploaderProvider;
    public final InstanceProvider<ItemDbClient> boardCacheProvider;
    public final InstanceProvider<ItemRepository2> boardStoreProvider;
    /**
     * Declared FolderRepositoryImpl; itemApiProvider and restProvider point to it.
     */
    public final InstanceProvider<FolderRepositoryImpl> contentRepositoryProvider;
    public final InstanceProvider<FolderApiHolder> contentMetadataSourceProvider;
    public final InstanceProvider<FolderDbClient> contentLocalStoreProvider;
    /**
     * Declared FolderRepoImpl; folderRepositoryProvider, folderRepoProvider and
     * folderRepoKtProvider all point to it.
     */
    public final InstanceProvider<FolderRepoImpl> contentSyncRepositoryProvider;
    public final InstanceProvider<FolderRemoteApi> searchSourceProvider;
    public final InstanceProvider<ApiHolder> suggestionsSourceProvider;
    public final InstanceProvider<OrganizationRepoImpl> contactsRepositoryProvider;
    public final InstanceProvider<OrganizationAccessChecker> contactMapperProvider;
    public final InstanceProvider<BillingManager> connectivityMonitorProvider;
    public final InstanceProvider<WebHistoryRepositoryImpl> recentsStoreProvider;
    public final InstanceProvider<ReferralRepositoryImpl> templatesRepositoryProvider;
    public final InstanceProvider<OfflineItemRepoImpl> boardStoreObserverProvider;
    public final InstanceProvider<FolderItemsRepository> folderItemsRepositoryProvider;
    public final InstanceProvider<TrashRepository> activityRepositoryProvider;
    public final InstanceProvider<app.roll.RollApiClient> rollApiClientProvider;
    public final InstanceProvider<RollRepository> chatRepositoryProvider;
    public final InstanceProvider<EmailSharerImpl> remindersRepositoryProvider;
    public final InstanceProvider<GroupFolderRepositoryImpl> groupFolderRepositoryProvider;
    public final InstanceProvider<ItemApiClient> boardLoaderProvider;
    public final InstanceProvider<ItemDaoWrapper> boardSelectionProvider;
    /**
     * Declared ItemRepositoryImpl; itemServiceProvider, itemRepoProvider, folderServiceProvider
     * and itemRepositoryProvider all point to it.
     */
    public final InstanceProvider<ItemRepositoryImpl> boardRepositoryProvider;
    public final InstanceProvider<RecentRepositoryImpl> recentRepositoryProvider;
    public final InstanceProvider<DownloadApiImpl> exportsRepositoryProvider;
    public final InstanceProvider<SuggestionStoreImpl> labelsRepositoryProvider;
    public final InstanceProvider<FolderAliasRepositoryImpl> folderAliasRepositoryProvider;
    public final InstanceProvider<ActionProvider> actionProviderProvider;
    public final InstanceProvider<CallOutListProvider> callOutListProviderProvider;
    public final InstanceProvider<FeatureFlags> featureFlagsProvider;
    public final InstanceProvider<DocsRepositoryImpl> integrationsRepositoryProvider;
    public final InstanceProvider<GoogleDocTracker> onboardingTrackerProvider;
    public final InstanceProvider<DraroTroStore> layoutSettingsProvider;
    public final InstanceProvider<UrlLinkHandler> untrackedUrlLinkHandlerProvider;
    public final InstanceProvider<SuggestRepositoryImpl> imageUploadRepositoryProvider;
    public final InstanceProvider<CallOutHolder> contentFormatterProvider;
    public final InstanceProvider<EmailRepositoryImpl> mentionsRepositoryProvider;
    public final InstanceProvider<DalteVioRepositoryImpl> historyRepositoryProvider;
    public final InstanceProvider<RalveVexRepository> trashRepositoryProvider;
    public final InstanceProvider<MediaImageUploader> mediaImageUploaderProvider;
    public final InstanceProvider<ArchiveRepositoryImpl> subscriptionsRepositoryProvider;
    public final InstanceProvider<TagsRepositoryImpl> spacesRepositoryProvider;
    /**
     * Assigned the same provider as subscriptionsRepositoryProvider, so both return one
     * ArchiveRepositoryImpl.
     */
    public final InstanceProvider<ArchiveRepositoryImpl> archiveRepositoryProvider;
    public final InstanceProvider<BrandRequestBuilder> profileDataSourceProvider;
    public final InstanceProvider<BrandRepositoryImpl> profileRepositoryProvider;
    public final InstanceProvider<ChecklistApiProvider> messagesDataSourceProvider;
    public final InstanceProvider<ChecklistDbClient> messagesDaoProvider;
    public final InstanceProvider<ChecklistRepoImpl> messagesRepositoryProvider;
    public final InstanceProvider<TeamRepoImpl> teamRepositoryProvider;
    public final InstanceProvider<SearchServiceImpl> tasksRepositoryProvider;
    /** The shading (similar links) lookup of the web pages the browser's page script reports. */
    public final InstanceProvider<shading.api.WebPageLoader> searchServiceProvider;
    public final InstanceProvider<SearchQueryBuilder> searchQueryBuilderProvider;
    public final InstanceProvider<OrganizeRepositoryImpl> organizeRepositoryProvider;
    public final InstanceProvider<ImageApi> scannerApiProvider;
    public final InstanceProvider<ImageApiClient> scannerSourceProvider;
    public final InstanceProvider<ImageSearchClient> scannerRepositoryProvider;
    public final InstanceProvider<OfflineFolderSettingsRepoImpl> layoutStoreProvider;
    // The same bindings under the names the screens read them by.
    public final InstanceProvider<ItemList> itemListProvider;
    public final InstanceProvider<ItemList> callOutHelperProvider;
    public final InstanceProvider<SpecialFoldersInfo> specialFoldersProvider;
    public final InstanceProvider<UserRepositoryImpl> settingsStoreProvider;
    /** The settings store of the what's new sheet (WhatsNewFragment). */
    public final InstanceProvider<UserRepositoryImpl> whatsNewComponent;
    /** The guided call-outs' state (callout.CallOutRepository), under the names the screens read it by. */
    public final InstanceProvider<callout.CallOutRepository> callOutRepositoryProvider;
    public final InstanceProvider<callout.CallOutRepository> callOutRepoProvider;
    public final InstanceProvider<callout.CallOutRepository> callOutRepository;
    public final InstanceProvider<UserRepositoryImpl> userRepositoryProvider;
    public final InstanceProvider<UserRepositoryImpl> userRepoProvider;
    public final InstanceProvider<GoogleDocTracker> googleDocTrackerProvider;
    public final InstanceProvider<OrganizationAccessChecker> organizationAccessCheckerProvider;
    public final InstanceProvider<BillingManager> billingManagerProvider;
    public final InstanceProvider<RollRepository> rollRepositoryProvider;
    public final InstanceProvider<FolderRepoImpl> folderRepositoryProvider;
    public final InstanceProvider<FolderRepoImpl> folderRepoProvider;
    public final InstanceProvider<FolderRepoImpl> folderRepoKtProvider;
    public final InstanceProvider<OfflineItemRepoImpl> offlineItemRepoProvider;
    public final InstanceProvider<OfflineItemRepoImpl> myStuffDaoProvider;
    public final InstanceProvider<CallOutListProvider> callOutListProvider;
    public final InstanceProvider<SuggestionStoreImpl> suggestionStoreProvider;
    public final InstanceProvider<RollRepository> fileStoreProvider;
    public final InstanceProvider<ChecklistRepoImpl> checklistRepoProvider;
    public final InstanceProvider<ItemRepositoryImpl> itemServiceProvider;
    public final InstanceProvider<ItemRepositoryImpl> itemRepoProvider;
    public final InstanceProvider<ReferralRepositoryImpl> referralRepositoryProvider;
    public final InstanceProvider<ReferralRepositoryImpl> referralRepoProvider;
    public final InstanceProvider<WebHistoryRepositoryImpl> webHistoryRepositoryProvider;
    public final InstanceProvider<OfflineFolderSettingsRepoImpl> offlineFolderSettingsRepoProvider;
    public final InstanceProvider<DalteVioRepositoryImpl> dalteVioRepositoryProvider;
    public final InstanceProvider<EmailRepositoryImpl> emailRepositoryProvider;
    public final InstanceProvider<SuggestRepositoryImpl> suggestRepositoryProvider;
    public final InstanceProvider<EmailSharerImpl> emailSharerProvider;
    public final InstanceProvider<DocsRepositoryImpl> docsRepositoryProvider;
    public final InstanceProvider<RecentRepositoryImpl> recentRepoProvider;
    public final InstanceProvider<MediaImageUploader> imageUploaderProvider;
    public final InstanceProvider<FolderRepositoryImpl> itemApiProvider;
    public final InstanceProvider<GroupFolderRepositoryImpl> zentaVoRepoProvider;
    public final InstanceProvider<UserProfileRepository> profileServiceProvider;
    public final InstanceProvider<UserProfileRepository> profileRepoProvider;
    public final InstanceProvider<UserLocalDataSource> userDataSourceProvider;
    public final InstanceProvider<UserLocalDataSource> userRepoKtProvider;
    public final InstanceProvider<BillingManager> billingProvider;
    public final InstanceProvider<BrandRepositoryImpl> brandRepositoryProvider;
    public final InstanceProvider<DeviceRegistrationRepositoryImpl> deviceRegistrationRepositoryProvider;
    public final InstanceProvider<DownloadApiImpl> downloadApiProvider;
    public final InstanceProvider<ItemRepositoryImpl> folderServiceProvider;
    public final InstanceProvider<ImageSearchClient> imageApiProvider;
    public final InstanceProvider<OrganizationAccessChecker> myOrganizationsListHelperProvider;
    public final InstanceProvider<AppPreferencesHolder> preferencesHolderProvider;
    public final InstanceProvider<FolderRepositoryImpl> restProvider;
    public final InstanceProvider<OrganizationRepoImpl> organizationRepoProvider;
    public final InstanceProvider<OrganizationRepoImpl> organizationRepositoryProvider;
    public final InstanceProvider<ItemRepositoryImpl> itemRepositoryProvider;
    public final InstanceProvider<AppShortcutManager> appShortcutManagerProvider;
    public final InstanceProvider<CallOutHolder> callOutHolderProvider;
    public final InstanceProvider<MediaApiClient> mediaApiClientProvider;
    public final InstanceProvider<SyncController> syncControllerProvider;
    public final InstanceProvider<TrashRepository> trashServiceProvider;
    public final InstanceProvider<UploadRepository> uploadRequestDaoProvider;
    public final InstanceProvider<UploadRepository> uploadRequestRepoProvider;
    public final InstanceProvider<DocsRepositoryImpl> googleDocRepoProvider;
    public final InstanceProvider<GroupFolderRepositoryImpl> presenterFactoryProvider;
    /** The favorites repository of the folder and note screens (app.dispatch). */
    public final InstanceProvider<app.dispatch.FavoritesRepositoryImpl> favoritesRepoProvider;
    /** Invitation checks for folder links (MyStuffFragment hands it to MyStuffViewModel). */
    public final InstanceProvider<app.invitation.InvitationVerifier> invitationVerifierProvider;
    /** Go-link resolution (MyStuffFragment, CardDetailsFragment). */
    public final InstanceProvider<tags.TagRepository> tagRepositoryProvider;
    /** Backend check of Google Play purchase tokens (PurchaseFragment, EditSubscriptionsDialog). */
    public final InstanceProvider<api.billing.PurchaseVerifier> purchaseVerifierProvider;
    /** Folder quick-save/lookup API (MyStuffFragment hands it to MyStuffViewModel as _bookmarkRepository). */
    public final InstanceProvider<app.folder.api.FolderApi> bookmarkRepositoryProvider;
    /** The roll-domain repository (app.fensatix) of the roll domains screens. */
    public final InstanceProvider<app.fensatix.DomainRepositoryImpl> domainRepositoryProvider;

    /**
     * The database, image upload, downloader and layout settings modules come from the caller, so
     * the caller decides how the databases, image uploads, downloads and layout settings are
     * built. Every other module is created here.
     */
    public ScreenComponent(AppComponent appComponent, DatabaseModule databaseModule, ImageUploadModule imageUploadModule, DownloaderModule downloaderModule, PreviewsModule previewsModule, LayoutSettingsModule layoutSettingsModule) {
      this.appComponent = appComponent;
      foldersModule = new FoldersModule();
      itemsModule = new ProviderBox();
      specialFoldersModule = new ServiceModule();
      offlineModule = new DataModule();
      cacheModule = new CacheModule();
      workspaceModule = new DataModule();
      foldersLocalModule = new NetworkModule();
      groupsModule = new GroupsModule();
      usersModule = new ServiceModule();
      tagsModule = new TagsModule();
      commentsModule = new ProviderBox();
      feedModule = new StorageModule();
      linkingModule = new DataModule();
      notesModule = new RepositoryModule();
      shortcutsModule = new ServiceModule();
      contentModule = new NetworkModule();
      boardModule = new DataModule();
      discoveryModule = new StorageModule();
      itemBuilderModule = new DataModule();
      contactsModule = new RepositoryModule();
      connectivityModule = new DataModule();
      templatesModule = new DataModule();
      attachmentsModule = new DataModule();
      activityModule = new ActivityModule();
      chatModule = new RepositoryModule();
      remindersModule = new DataModule();
      collectionsModule = new ServiceModule();
      settingsModule = new NetworkModule();
      exportsModule = new RepositoryModule();
      importsModule = new ServiceModule();
      labelsModule = new MembersModule();
      favoritesModule = new FavoritesModule();
      integrationsModule = new IntegrationsModule();
      formattingModule = new ProfileModule();
      teamsModule = new DataModule();
      reserveProfileModule = new ProfileModule();
      mentionsModule = new NetworkModule();
      historyModule = new NetworkModule();
      reserveServiceModule = new ServiceModule();
      reserveFavoritesModule = new FavoritesModule();
      trashModule = new ActivityModule();
      reserveSubscriptionsModule = new FavoritesModule();
      reserveLabelsModule = new MembersModule();
      subscriptionsModule = new FavoritesModule();
      reserveScannerModule = new MembersModule();
      checklistsModule = new StorageModule();
      calendarModule = new ProviderBox();
      reserveAlertsModule = new MembersModule();
      themeModule = new StorageModule();
      spacesModule = new StorageModule();
      bookmarksModule = new ActivityModule();
      archiveModule = new StorageModule();
      profileModule = new ProfileModule();
      messagesModule = new ProviderBox();
      permissionsModule = new DataModule();
      tasksModule = new RepositoryModule();
      pinsModule = new RepositoryModule();
      scannerModule = new MembersModule();
      reserveSearchModule = new MembersModule();
      layoutStoreModule = new StorageModule();
      alertsModule = new MembersModule();
      draftsModule = new ProviderBox();
      // A local copy of the parent reference; unlike the field, it can be captured directly by the
      // lambdas below, such as the chat API lambda.
      AppComponent component = this.appComponent;
      userApiProvider = Memoizer.of(new MediaResolverFactory(foldersModule, component.restClientProvider, 12));
      // DatabaseFactory receives only the caller's database module; every persistent-storage
      // binding below draws its database from this one memoized provider.
      databaseProvider = Memoizer.of(new DatabaseFactory(databaseModule));
      // The user API client pairs the remote user API with the persistent database.
      userApiClientProvider = Memoizer.of(new PresenterFactory(foldersModule, userApiProvider, databaseProvider, 3));
      InstanceProvider itemsApiProvider = Memoizer.of(new AccountStoreFactory(itemsModule, component.restClientProvider, 0));
      // The profile API client combines the items API built two steps up with the persistent
      // database.
      profileApiClientProvider = Memoizer.of(new ItemsDataSourceFactory(itemsModule, itemsApiProvider, databaseProvider, 0));
      // Special-folder info is built from the parent's context; the user repository, action
      // provider, call-out bindings and the delete organization dialog all share this one
      // instance.
      specialFoldersInfoProvider = Memoizer.of(new BillingDataSourceFactory(specialFoldersModule, component.contextProvider, 12));
      // The user repository needs both data sources, preferences and its editor, the link handler
      // and special-folder info. Every one of them must be assigned before this line.
      userSettingsStoreProvider = Memoizer.of(new UserRepositoryFactory(foldersModule, component.contextProvider, userApiClientProvider, profileApiClientProvider, component.preferencesProvider, component.preferencesEditorProvider, component.urlLinkHandlerProvider, specialFoldersInfoProvider));
      // Wraps the parent's httpCacheProvider, so cache operations here act on the same OkHttp
      // Cache that the HTTP client writes to.
      InstanceProvider cacheDataSourceProvider = Memoizer.of(new NetworkServiceFactory(cacheModule, component.httpCacheProvider, 13));
      cacheRepositoryProvider = Memoizer.of(new MediaResolverFactory(cacheModule, cacheDataSourceProvider, 8));
      // The download client is built from the parent's OkHttp client, not from Retrofit.
      downloadClientProvider = Memoizer.of(new BillingDataSourceFactory(downloaderModule, component.httpClientProvider, 13));
      // The device item counter reads the user repository. Anything that takes
      // deviceItemCounterProvider, such as the downloader, content uploader, chat data source and
      // board loader, must come after it.
      deviceItemCounterProvider = Memoizer.of(new RawProvider(workspaceModule, userSettingsStoreProvider, component.contextProvider, component.analyticsTrackerProvider, 0));
      downloaderProvider = Memoizer.of(new DaoFactory(downloaderModule, downloadClientProvider, deviceItemCounterProvider, 1));
      // The user DB client is read from the persistent database and passed to the upload
      // repository.
      userDbClientProvider = Memoizer.of(new SwitchFactory(foldersLocalModule, databaseProvider, 9));
      // The upload repository depends on the cache repository, downloader and user DB client.
      // All three are assigned just above.
      uploadRepositoryProvider = Memoizer.of(new UploadRepositoryFactory(offlineModule, component.contextProvider, databaseProvider, cacheRepositoryProvider, downloaderProvider, userDbClientProvider));
      // The folder order store lives in the persistent database; the user local data source and
      // widgetUpdater read this same instance.
      folderOrderStoreProvider = Memoizer.of(new NetworkServiceFactory(foldersModule, databaseProvider, 16));
      // userDataSourceProvider and userRepoKtProvider are this provider, and getUserDataSource and
      // several inject methods hand out its value.
      userLocalDataSourceProvider = Memoizer.of(new UserLocalDataSourceFactory(foldersModule, userApiClientProvider, folderOrderStoreProvider, component.preferencesProvider, component.preferencesEditorProvider));
      mediaApiProvider = Memoizer.of(new AccountStoreFactory(usersModule, component.restClientProvider, 10));
      // This MediaApiClient is the most reused binding in the screen graph: the profile, content,
      // sync, contacts, chat, board, brand and team repositories and the image uploader all take
      // it. mediaApiClientProvider is this provider.
      usersRepositoryProvider = Memoizer.of(new ItemsDataSourceFactory(usersModule, component.contextProvider, mediaApiProvider, 1));
      // Combines the profile API client with the users repository; profileServiceProvider and
      // profileRepoProvider are this provider.
      userProfileRepositoryProvider = Memoizer.of(new RemoteConfigFactory(itemsModule, profileApiClientProvider, usersRepositoryProvider, 0));
      InstanceProvider tagsApiProvider = Memoizer.of(new SwitchFactory(tagsModule, component.restClientProvider, 11));
      InstanceProvider tagsDataSourceProvider = Memoizer.of(new AccountStoreFactory(tagsModule, tagsApiProvider, 14));
      // The tags chain ends in a DeviceRegistrationRepositoryImpl that also reads and writes the
      // shared preferences through the store and its editor.
      tagsRepositoryProvider = Memoizer.of(new DeviceRegistrationRepositoryFactory(tagsModule, tagsDataSourceProvider, component.preferencesProvider, component.preferencesEditorProvider));
      // Built from feedModule alone, with no other bindings, so the list starts with whatever
      // ItemListFactory gives it.
      itemGroupListProvider = Memoizer.of(new ItemListFactory(feedModule));
      // Declared SyncController; syncControllerProvider is the same provider.
      linkHandlerProvider = Memoizer.of(new StaticServiceProvider(1, linkingModule));
      // The in-memory database is a separate instance from the persistent databaseProvider.
      // Bindings that take it do not see rows written through databaseProvider, and the reverse
      // also holds.
      inMemoryDatabaseProvider = Memoizer.of(new ContextFactory(2, databaseModule));
      shortcutManagerProvider = Memoizer.of(new SwitchFactory(shortcutsModule, component.contextProvider, 1));
      // Both shortcut bindings are built from shortcutsModule and the context, with different
      // indices on different factory classes.
      shortcutLabelProviderProvider = Memoizer.of(new AccountStoreFactory(shortcutsModule, component.contextProvider, 2));
      // Shortcuts read the user repository, so this must follow its assignment.
      shortcutsControllerProvider = Memoizer.of(new NotificationFactory(shortcutsModule, component.contextProvider, shortcutManagerProvider, userSettingsStoreProvider, shortcutLabelProviderProvider, 0));
      contentApiProvider = Memoizer.of(new ApiClientFactory(contentModule, component.restClientProvider, 2));
      // The uploader needs the device item counter, so it cannot move above deviceItemCounterProvider.
      contentUploaderProvider = Memoizer.of(new HttpClientFactory(contentModule, component.contextProvider, contentApiProvider, component.restClientProvider, deviceItemCounterProvider, 2));
      // The board cache sits on the in-memory database while the board store on the next line sits
      // on the persistent one, so the two never see each other's rows.
      boardCacheProvider = Memoizer.of(new NetworkServiceFactory(boardModule, inMemoryDatabaseProvider, 9));
      boardStoreProvider = Memoizer.of(new MultiServiceProvider(boardModule, databaseProvider, 7));
      // The content repository takes both database sides: the board cache and the in-memory
      // database, plus the board store on persistent storage.
      contentRepositoryProvider = Memoizer.of(new ContentRepositoryFactory(contentModule, contentUploaderProvider, component.resourcesProvider, usersRepositoryProvider, boardCacheProvider, boardStoreProvider, inMemoryDatabaseProvider));
      InstanceProvider contentMetadataApiProvider = Memoizer.of(new BillingDataSourceFactory(contentModule, component.restClientProvider, 6));
      contentMetadataSourceProvider = Memoizer.of(new ContextServiceFactory(contentModule, contentMetadataApiProvider, 2));
      contentLocalStoreProvider = Memoizer.of(new ServiceFactory(contentModule, component.contextProvider, databaseProvider, 1));
      // The sync repository joins the metadata source from Retrofit with the local store over the
      // persistent database and the users repository.
      contentSyncRepositoryProvider = Memoizer.of(new ManagerFactory(contentModule, contentMetadataSourceProvider, contentLocalStoreProvider, usersRepositoryProvider, 2));
      InstanceProvider searchApiProvider = Memoizer.of(new BindingProvider(discoveryModule, component.restClientProvider, 6));
      searchSourceProvider = Memoizer.of(new NetworkServiceFactory(discoveryModule, searchApiProvider, 7));
      InstanceProvider suggestionsApiProvider = Memoizer.of(new AccountManagerFactory(discoveryModule, component.restClientProvider, 3));
      // Together with the search source two lines up, this suggestions source is passed to
      // FolderApiImpl in bookmarkRepositoryProvider.
      suggestionsSourceProvider = Memoizer.of(new MultiServiceProvider(discoveryModule, suggestionsApiProvider, 5));
      InstanceProvider contactsApiProvider = Memoizer.of(new ContextServiceFactory(contactsModule, component.restClientProvider, 7));
      InstanceProvider contactsDataSourceProvider = Memoizer.of(new AccountManagerFactory(contactsModule, contactsApiProvider, 9));
      contactsRepositoryProvider = Memoizer.of(new DaoFactory(contactsModule, contactsDataSourceProvider, usersRepositoryProvider, 0));
      // Declared OrganizationAccessChecker; organizationAccessCheckerProvider and
      // myOrganizationsListHelperProvider are this provider, and the call-out selector takes it
      // too.
      contactMapperProvider = Memoizer.of(new SingletonProvider(2, contactsModule));
      // Declared BillingManager and built from the context; billingManagerProvider and
      // billingProvider are this provider.
      connectivityMonitorProvider = Memoizer.of(new ContextServiceFactory(connectivityModule, component.contextProvider, 1));
      // The web history store lives in the persistent database; webHistoryRepositoryProvider is
      // this provider.
      recentsStoreProvider = Memoizer.of(new SwitchFactory(linkingModule, databaseProvider, 16));
      InstanceProvider templatesApiProvider = Memoizer.of(new MediaResolverFactory(templatesModule, component.restClientProvider, 6));
      InstanceProvider templatesDataSourceProvider = Memoizer.of(new DataServiceFactory(templatesModule, templatesApiProvider, 7));
      templatesRepositoryProvider = Memoizer.of(new NetworkServiceFactory(templatesModule, templatesDataSourceProvider, 11));
      // The offline item repository wraps the board store, so it observes persistent data;
      // offlineItemRepoProvider and myStuffDaoProvider point to it.
      boardStoreObserverProvider = Memoizer.of(new BindingProvider(boardModule, boardStoreProvider, 9));
      InstanceProvider attachmentsSourceProvider = Memoizer.of(new AccountStoreFactory(attachmentsModule, inMemoryDatabaseProvider, 13));
      // The folder items repository also resolves contentUploaderProvider, but PresenterFactory
      // sets only its filter; the uploader is not stored on it.
      folderItemsRepositoryProvider = Memoizer.of(new PresenterFactory(attachmentsModule, attachmentsSourceProvider, contentUploaderProvider, 2));
      InstanceProvider activityApiProvider = Memoizer.of(new DataServiceFactory(activityModule, component.restClientProvider, 11));
      InstanceProvider activityDataSourceProvider = Memoizer.of(new RemoteConfigFactory(activityModule, activityApiProvider, databaseProvider, 3));
      activityRepositoryProvider = Memoizer.of(new MediaResolverFactory(activityModule, activityDataSourceProvider, 11));
      // Typed, unlike the raw local providers; it creates the RollApi proxy from the shared
      // Retrofit on first request.
      InstanceProvider<app.roll.RollApi> chatApiProvider = Memoizer.of(() -> component.restClientProvider.get().create(app.roll.RollApi.class));
      rollApiClientProvider = Memoizer.of(() -> new app.roll.RollApiClient(chatApiProvider.get()));
      // The chat repository takes all three parent trackers along with the roll API client, users
      // repository and in-memory database. rollRepositoryProvider and fileStoreProvider are this
      // provider.
      chatRepositoryProvider = Memoizer.of(new ItemStoreProvider(chatModule, rollApiClientProvider, usersRepositoryProvider, inMemoryDatabaseProvider, component.analyticsTrackerProvider, component.eventLoggerProvider, component.eventQueueProvider));
      InstanceProvider remindersApiProvider = Memoizer.of(new SwitchFactory(remindersModule, component.restClientProvider, 7));
      InstanceProvider remindersDataSourceProvider = Memoizer.of(new AccountStoreFactory(remindersModule, remindersApiProvider, 9));
      remindersRepositoryProvider = Memoizer.of(new DataServiceFactory(remindersModule, remindersDataSourceProvider, 4));
      InstanceProvider collectionsApiProvider = Memoizer.of(new BillingDataSourceFactory(collectionsModule, component.restClientProvider, 8));
      InstanceProvider collectionsDataSourceProvider = Memoizer.of(new DataServiceFactory(collectionsModule, collectionsApiProvider, 2));
      // zentaVoRepoProvider and presenterFactoryProvider are this provider; getGroupFolder and the
      // team and dialog injections hand out its value.
      groupFolderRepositoryProvider = Memoizer.of(new GroupFolderRepositoryFactory(collectionsModule, collectionsDataSourceProvider, inMemoryDatabaseProvider));
      InstanceProvider boardApiProvider = Memoizer.of(new SwitchFactory(boardModule, component.restClientProvider, 10));
      // The board loader needs the device item counter, so it is assigned below
      // deviceItemCounterProvider like the other counter readers.
      boardLoaderProvider = Memoizer.of(new RepositoryFactory(boardModule, boardApiProvider, boardCacheProvider, deviceItemCounterProvider));
      boardSelectionProvider = Memoizer.of(new DataServiceFactory(boardModule, inMemoryDatabaseProvider, 5));
      // Shares the board loader and board cache with the bindings above, plus the in-memory
      // database, the selection store and all three trackers.
      boardRepositoryProvider = Memoizer.of(new ItemRepositoryFactory(boardModule, boardLoaderProvider, boardCacheProvider, usersRepositoryProvider, inMemoryDatabaseProvider, boardSelectionProvider, component.analyticsTrackerProvider, component.eventLoggerProvider, component.eventQueueProvider));
      InstanceProvider settingsApiProvider = Memoizer.of(new ContextServiceFactory(settingsModule, component.restClientProvider, 9));
      InstanceProvider settingsDataSourceProvider = Memoizer.of(new AccountManagerFactory(settingsModule, settingsApiProvider, 11));
      recentRepositoryProvider = Memoizer.of(new ApiClientFactory(settingsModule, settingsDataSourceProvider, 6));
      InstanceProvider exportsApiProvider = Memoizer.of(new ContextServiceFactory(exportsModule, component.restClientProvider, 6));
      InstanceProvider exportsDataSourceProvider = Memoizer.of(new AccountManagerFactory(exportsModule, exportsApiProvider, 7));
      // Declared DownloadApiImpl and built from the exports data source and the context;
      // downloadApiProvider is this provider.
      exportsRepositoryProvider = Memoizer.of(new DownloadApiFactory(exportsModule, exportsDataSourceProvider, component.contextProvider));
      InstanceProvider labelsApiProvider = Memoizer.of(new BindingProvider(labelsModule, component.restClientProvider, 13));
      InstanceProvider labelsDataSourceProvider = Memoizer.of(new MultiServiceProvider(labelsModule, labelsApiProvider, 9));
      // The labels chain ends in SuggestionStoreImpl over the in-memory database;
      // suggestionStoreProvider is this provider, and dialogHost pages from it.
      labelsRepositoryProvider = Memoizer.of(new CompositeProvider(labelsModule, labelsDataSourceProvider, inMemoryDatabaseProvider, 1));
      InstanceProvider favoritesApiProvider = Memoizer.of(new NetworkServiceFactory(favoritesModule, component.restClientProvider, 6));
      InstanceProvider favoritesDataSourceProvider = Memoizer.of(new MediaResolverFactory(favoritesModule, favoritesApiProvider, 3));
      folderAliasRepositoryProvider = Memoizer.of(new MultiServiceProvider(favoritesModule, favoritesDataSourceProvider, 4));
      // The action provider and the call-out list provider share the same item list and
      // special-folder info instances, so mapping and lookups stay consistent between the two.
      actionProviderProvider = Memoizer.of(new ActionProviderFactory(boardModule, itemGroupListProvider, specialFoldersInfoProvider, userSettingsStoreProvider, deviceItemCounterProvider));
      // A local, reachable only through the call-out list provider; NotificationFactory is also
      // the class behind the shortcuts controller, with a different module and arguments.
      InstanceProvider callOutSelectorProvider = Memoizer.of(new NotificationFactory(boardModule, itemGroupListProvider, specialFoldersInfoProvider, contactMapperProvider, component.uiStyleProvider, 1));
      // The call-out list provider depends on the action provider and on the call-out selector
      // from the line above.
      callOutListProviderProvider = Memoizer.of(new CallOutListProviderFactory(boardModule, itemGroupListProvider, specialFoldersInfoProvider, actionProviderProvider, callOutSelectorProvider));
      // Feature flags are built from the parent's URL link handler, not from preferences.
      featureFlagsProvider = Memoizer.of(new AccountStoreFactory(boardModule, component.urlLinkHandlerProvider, 11));
      // The integrations client takes Gson, the shared cache and the request logger but neither
      // the shared HTTP client nor Retrofit, so it builds its own client over the same cache.
      InstanceProvider integrationsClientProvider = Memoizer.of(new IntegrationsClientFactory(integrationsModule, component.gsonProvider, component.httpCacheProvider, component.requestLoggerProvider));
      InstanceProvider integrationsDataSourceProvider = Memoizer.of(new DataServiceFactory(integrationsModule, integrationsClientProvider, 1));
      integrationsRepositoryProvider = Memoizer.of(new NetworkServiceFactory(integrationsModule, integrationsDataSourceProvider, 8));
      // Built on the parent's analytics tracker; googleDocTrackerProvider is this provider.
      onboardingTrackerProvider = Memoizer.of(new MultiServiceProvider(integrationsModule, component.analyticsTrackerProvider, 6));
      // Built from the caller's layout settings module; widgetUpdater reads this instance.
      layoutSettingsProvider = Memoizer.of(new SingletonProvider(3, layoutSettingsModule));
      // Built from the parent's deviceInfoProvider, not from urlLinkHandlerProvider, so it is a
      // separate UrlLinkHandler instance.
      untrackedUrlLinkHandlerProvider = Memoizer.of(new DataServiceFactory(linkingModule, component.deviceInfoProvider, 12));
      // The image upload API is built from the OkHttp client, not Retrofit.
      InstanceProvider imageUploadApiProvider = Memoizer.of(new AccountManagerFactory(imageUploadModule, component.httpClientProvider, 4));
      InstanceProvider imageUploadDataSourceProvider = Memoizer.of(new BindingProvider(imageUploadModule, imageUploadApiProvider, 7));
      imageUploadRepositoryProvider = Memoizer.of(new ContextServiceFactory(imageUploadModule, imageUploadDataSourceProvider, 3));
      // Declared CallOutHolder and built over the shared item list; callOutHolderProvider is this
      // provider.
      contentFormatterProvider = Memoizer.of(new DataServiceFactory(formattingModule, itemGroupListProvider, 0));
      InstanceProvider mentionsApiProvider = Memoizer.of(new ContextServiceFactory(mentionsModule, component.restClientProvider, 8));
      InstanceProvider mentionsDataSourceProvider = Memoizer.of(new AccountManagerFactory(mentionsModule, mentionsApiProvider, 10));
      mentionsRepositoryProvider = Memoizer.of(new ApiClientFactory(mentionsModule, mentionsDataSourceProvider, 5));
      InstanceProvider historyApiProvider = Memoizer.of(new ContextServiceFactory(historyModule, component.restClientProvider, 5));
      InstanceProvider historyDataSourceProvider = Memoizer.of(new AccountManagerFactory(historyModule, historyApiProvider, 6));
      historyRepositoryProvider = Memoizer.of(new ApiClientFactory(historyModule, historyDataSourceProvider, 4));
      InstanceProvider trashApiProvider = Memoizer.of(new DataServiceFactory(trashModule, component.restClientProvider, 9));
      InstanceProvider trashDataSourceProvider = Memoizer.of(new SwitchFactory(trashModule, trashApiProvider, 14));
      trashRepositoryProvider = Memoizer.of(new MediaResolverFactory(trashModule, trashDataSourceProvider, 10));
      // The image uploader adds images through the users repository (MediaApiClient).
      mediaImageUploaderProvider = Memoizer.of(new SwitchFactory(usersModule, usersRepositoryProvider, 8));
      InstanceProvider subscriptionsApiProvider = Memoizer.of(new NetworkServiceFactory(subscriptionsModule, component.restClientProvider, 1));
      InstanceProvider subscriptionsDataSourceProvider = Memoizer.of(new MediaResolverFactory(subscriptionsModule, subscriptionsApiProvider, 1));
      subscriptionsRepositoryProvider = Memoizer.of(new BindingProvider(subscriptionsModule, subscriptionsDataSourceProvider, 2));
      InstanceProvider spacesApiProvider = Memoizer.of(new MultiServiceProvider(spacesModule, component.restClientProvider, 10));
      InstanceProvider spacesDataSourceProvider = Memoizer.of(new NetworkServiceFactory(spacesModule, spacesApiProvider, 15));
      spacesRepositoryProvider = Memoizer.of(new BindingProvider(spacesModule, spacesDataSourceProvider, 14));
      // A reference copy, so archive and subscriptions screens share one ArchiveRepositoryImpl.
      archiveRepositoryProvider = subscriptionsRepositoryProvider;
      InstanceProvider profileApiProvider = Memoizer.of(new NetworkServiceFactory(profileModule, component.restClientProvider, 2));
      profileDataSourceProvider = Memoizer.of(new MediaResolverFactory(profileModule, profileApiProvider, 2));
      // Declared BrandRepositoryImpl; brandRepositoryProvider is this provider.
      profileRepositoryProvider = Memoizer.of(new ManagerFactory(profileModule, component.contextProvider, profileDataSourceProvider, usersRepositoryProvider, 0));
      InstanceProvider messagesApiProvider = Memoizer.of(new AccountStoreFactory(messagesModule, component.restClientProvider, 5));
      messagesDataSourceProvider = Memoizer.of(new BillingDataSourceFactory(messagesModule, messagesApiProvider, 4));
      messagesDaoProvider = Memoizer.of(new SwitchFactory(messagesModule, databaseProvider, 4));
      // The messages repository joins a persistent DAO from the line above with the in-memory
      // database; checklistRepoProvider is this provider.
      messagesRepositoryProvider = Memoizer.of(new ManagerFactory(messagesModule, messagesDataSourceProvider, inMemoryDatabaseProvider, messagesDaoProvider, 1));
      InstanceProvider permissionsApiProvider = Memoizer.of(new ApiClientFactory(permissionsModule, component.restClientProvider, 10));
      InstanceProvider permissionsDataSourceProvider = Memoizer.of(new ContextServiceFactory(permissionsModule, permissionsApiProvider, 12));
      // The team repository; teamsProvider and the team injections return this instance.
      teamRepositoryProvider = Memoizer.of(new ItemsDataSourceFactory(permissionsModule, permissionsDataSourceProvider, usersRepositoryProvider, 2));
      InstanceProvider tasksApiProvider = Memoizer.of(new AccountManagerFactory(tasksModule, component.restClientProvider, 14));
      InstanceProvider tasksDataSourceProvider = Memoizer.of(new BindingProvider(tasksModule, tasksApiProvider, 10));
      tasksRepositoryProvider = Memoizer.of(new ApiClientFactory(tasksModule, tasksDataSourceProvider, 8));
      // The search query builder comes from themeModule and the context only.
      searchQueryBuilderProvider = Memoizer.of(new NetworkServiceFactory(themeModule, component.contextProvider, 0));
      InstanceProvider pinsApiProvider = Memoizer.of(new AccountManagerFactory(pinsModule, component.restClientProvider, 16));
      InstanceProvider pinsDataSourceProvider = Memoizer.of(new BindingProvider(pinsModule, pinsApiProvider, 12));
      // The organize repository handed to the self-organizing folder dialog's sofRepo.
      organizeRepositoryProvider = Memoizer.of(new ContextServiceFactory(pinsModule, pinsDataSourceProvider, 11));
      scannerApiProvider = Memoizer.of(new BindingProvider(scannerModule, component.restClientProvider, 8));
      scannerSourceProvider = Memoizer.of(new ScannerSourceFactory(scannerModule, component.contextProvider, scannerApiProvider));
      // The scanner chain ends in ImageSearchClient; imageApiProvider is this provider.
      scannerRepositoryProvider = Memoizer.of(new AccountManagerFactory(scannerModule, scannerSourceProvider, 5));
      // Offline folder settings live in the persistent database; offlineFolderSettingsRepoProvider
      // is this provider.
      layoutStoreProvider = Memoizer.of(new NetworkServiceFactory(layoutStoreModule, databaseProvider, 10));
      // As in the parent, these are plain reference copies; each alias returns the same instance
      // as its source binding.
      itemListProvider = itemGroupListProvider;
      callOutHelperProvider = itemGroupListProvider;
      specialFoldersProvider = specialFoldersInfoProvider;
      settingsStoreProvider = userSettingsStoreProvider;
      whatsNewComponent = userSettingsStoreProvider;
      userRepositoryProvider = userSettingsStoreProvider;
      userRepoProvider = userSettingsStoreProvider;
      googleDocTrackerProvider = onboardingTrackerProvider;
      organizationAccessCheckerProvider = contactMapperProvider;
      billingManagerProvider = connectivityMonitorProvider;
      rollRepositoryProvider = chatRepositoryProvider;
      folderRepositoryProvider = contentSyncRepositoryProvider;
      folderRepoProvider = contentSyncRepositoryProvider;
      folderRepoKtProvider = contentSyncRepositoryProvider;
      offlineItemRepoProvider = boardStoreObserverProvider;
      myStuffDaoProvider = boardStoreObserverProvider;
      callOutListProvider = callOutListProviderProvider;
      suggestionStoreProvider = labelsRepositoryProvider;
      fileStoreProvider = chatRepositoryProvider;
      checklistRepoProvider = messagesRepositoryProvider;
      itemServiceProvider = boardRepositoryProvider;
      itemRepoProvider = boardRepositoryProvider;
      referralRepositoryProvider = templatesRepositoryProvider;
      referralRepoProvider = templatesRepositoryProvider;
      webHistoryRepositoryProvider = recentsStoreProvider;
      offlineFolderSettingsRepoProvider = layoutStoreProvider;
      dalteVioRepositoryProvider = historyRepositoryProvider;
      emailRepositoryProvider = mentionsRepositoryProvider;
      suggestRepositoryProvider = imageUploadRepositoryProvider;
      emailSharerProvider = remindersRepositoryProvider;
      docsRepositoryProvider = integrationsRepositoryProvider;
      recentRepoProvider = recentRepositoryProvider;
      imageUploaderProvider = mediaImageUploaderProvider;
      itemApiProvider = contentRepositoryProvider;
      zentaVoRepoProvider = groupFolderRepositoryProvider;
      profileServiceProvider = userProfileRepositoryProvider;
      profileRepoProvider = userProfileRepositoryProvider;
      userDataSourceProvider = userLocalDataSourceProvider;
      userRepoKtProvider = userLocalDataSourceProvider;
      billingProvider = connectivityMonitorProvider;
      brandRepositoryProvider = profileRepositoryProvider;
      deviceRegistrationRepositoryProvider = tagsRepositoryProvider;
      // Built by direct field assignment instead of a factory: the ShadingApi proxy goes into a
      // holder, and the holder goes into the loader. The memoizer keeps the one loader.
      searchServiceProvider = Memoizer.of(() -> {
        shading.api.ShadingApiHolder shadingApi = new shading.api.ShadingApiHolder();
        shadingApi.api = appComponent.restClientProvider.get().create(shading.api.ShadingApi.class);
        shading.api.WebPageLoaderImpl loader = new shading.api.WebPageLoaderImpl();
        loader.api = shadingApi;
        return loader;
      });
      downloadApiProvider = exportsRepositoryProvider;
      folderServiceProvider = boardRepositoryProvider;
      imageApiProvider = scannerRepositoryProvider;
      myOrganizationsListHelperProvider = contactMapperProvider;
      preferencesHolderProvider = appComponent.appPreferencesHolderProvider;
      restProvider = contentRepositoryProvider;
      organizationRepoProvider = contactsRepositoryProvider;
      organizationRepositoryProvider = contactsRepositoryProvider;
      itemRepositoryProvider = boardRepositoryProvider;
      appShortcutManagerProvider = shortcutsControllerProvider;
      callOutHolderProvider = contentFormatterProvider;
      mediaApiClientProvider = usersRepositoryProvider;
      syncControllerProvider = linkHandlerProvider;
      trashServiceProvider = activityRepositoryProvider;
      uploadRequestDaoProvider = uploadRepositoryProvider;
      uploadRequestRepoProvider = uploadRepositoryProvider;
      googleDocRepoProvider = integrationsRepositoryProvider;
      presenterFactoryProvider = groupFolderRepositoryProvider;
      // Pairs a CallOutApi proxy from the shared Retrofit with the parent's AppDataStore;
      // callOutRepoProvider and callOutRepository are this provider.
      callOutRepositoryProvider = Memoizer.of(() -> new callout.CallOutRepository(
          appComponent.restClientProvider.get().create(callout.CallOutApi.class),
          appComponent.preferencesProvider.get()));
      callOutRepoProvider = callOutRepositoryProvider;
      // Roll domains: DomainApi from the REST client (SwitchFactory 12), its holder
      // (NetworkServiceFactory 12), then the repository over the holder.
      InstanceProvider domainApiProvider = Memoizer.of(new SwitchFactory(teamsModule, component.restClientProvider, 12));
      InstanceProvider domainApiHolderProvider = Memoizer.of(new NetworkServiceFactory(teamsModule, domainApiProvider, 12));
      // The cast is needed because domainApiHolderProvider is a raw InstanceProvider; a holder of
      // another type would fail here with ClassCastException on first get().
      domainRepositoryProvider = Memoizer.of(() -> new app.fensatix.DomainRepositoryImpl((app.fensatix.DomainApiHolder) domainApiHolderProvider.get()));
      // Favorites: the API from the shared REST client, the folder DAO from the in-memory
      // database (as the content repository takes it).
      favoritesRepoProvider = Memoizer.of(() -> {
        // Like the searchServiceProvider lambda, this fills each object by direct field assignment
        // and relies on the memoizer to keep the resulting repository.
        app.dispatch.ApiHolder favoritesApi = new app.dispatch.ApiHolder();
        favoritesApi.api = appComponent.restClientProvider.get().create(app.dispatch.FavoritesApi.class);
        app.dispatch.FavoritesRepositoryImpl repository = new app.dispatch.FavoritesRepositoryImpl();
        repository.apiHolder = favoritesApi;
        repository.folderDao = inMemoryDatabaseProvider.get().getFolderDao();
        return repository;
      });
      callOutRepository = callOutRepositoryProvider;
      // The verifier wraps an API client over an InvitationApi proxy from the shared Retrofit.
      invitationVerifierProvider = Memoizer.of(() -> new app.invitation.InvitationVerifierImpl(
          new app.invitation.InvitationApiClient(
              appComponent.restClientProvider.get().create(app.invitation.InvitationApi.class))));
      // The tag repository sits on a TagApi proxy from the shared Retrofit.
      tagRepositoryProvider = Memoizer.of(() -> new tags.TagRepositoryImpl(
          appComponent.restClientProvider.get().create(tags.TagApi.class)));
      // The purchase verifier wraps a client over a GoogleVerifyApi proxy from the same Retrofit.
      purchaseVerifierProvider = Memoizer.of(() -> new api.billing.ApiPurchaseVerifier(new api.billing.GoogleVerifyClient(
          appComponent.restClientProvider.get().create(api.billing.GoogleVerifyApi.class))));
      // FolderApiImpl keeps its third argument without reading it; an empty candidate list is passed.
      bookmarkRepositoryProvider = Memoizer.of(() -> new FolderApiImpl(searchSourceProvider.get(), suggestionsSourceProvider.get(),
          new com.tallatia.tallatia.app.data.models.FavoriteCandidate(new java.util.ArrayList<>())));
    }

    /** The referral call-outs' filter over the shared call-out list (the My Info screen's guided call-out). */
    public final callout.referral.ReferralCallOutFilter myInfoSolveDorPresenter() {
      // Returns a new filter on each call, all built over the one shared ItemList, so filters
      // differ only in their own state.
      return new callout.referral.ReferralCallOutFilter(callOutHelperProvider.get());
    }

    public final callout.CallOutRepository getCallOutRepo() {
      // The same CallOutRepository as every alias of callOutRepositoryProvider.
      return callOutRepositoryProvider.get();
    }

    public final AppComponent getAppComponent() {
      return appComponent;
    }

    /** The notifications list, read, delete and seen requests of the notifications screen; a new one per screen. */
    public final notifications.NotificationRepository getParcelRepository() {
      // A new repository on each call, given the shared Retrofit instance itself rather than a
      // created API.
      return new notifications.NotificationRepository(appComponent.restClientProvider.get());
    }

    /** The group folder repository (the invitation check of an invitation notification). */
    public final app.zentavo.ZentaVoRepo getGroupFolder() {
      // Returns the memoized group folder repository through its alias.
      return zentaVoRepoProvider.get();
    }

    /** The shared call-out list (the same one the call-out helper wraps). */
    public final ItemList getItemList() {
      // The same ItemList as callOutHelperProvider and itemGroupListProvider.
      return itemListProvider.get();
    }

    /** The shared call-out list, wrapped for the screens that take it as one value. */
    public final menutab.CallOutHelperHolder getCallOutHelper() {
      // Each call wraps the shared ItemList in a new holder; the holders differ, the list does
      // not.
      return new menutab.CallOutHelperHolder(callOutHelperProvider.get());
    }

    public final app.callbacks3.UserDataSource getUserDataSource() {
      // The memoized user local data source, also injected into the team and find-your-friends
      // dialogs.
      return userDataSourceProvider.get();
    }

    /**
     * Field injection of the base dialog's own fields (BaseDialogFragment.onCreate calls it):
     * preferences, style and analytics are the app graph's singletons.
     */
    public final void inject(BaseDialogFragment fragment) {
      // Sets only these three fields; the subclass overloads below call this first and then add
      // their own.
      AppComponent component = appComponent;
      fragment.sessionManager = component.preferencesProvider.get();
      fragment.viewModelFactory = component.uiStyleProvider.get();
      fragment.analyticsTracker = component.analyticsTrackerProvider.get();
    }

    /** Field injection of the self-organizing folder dialog: the base dialog's fields and its organize repository. */
    public final void inject(app.model.sof.SofDialogFragment fragment) {
      // The cast selects the BaseDialogFragment overload; without it, overload resolution would
      // pick this method again and recurse endlessly.
      inject((BaseDialogFragment) fragment);
      fragment.sofRepo = organizeRepositoryProvider.get();
    }

    /**
     * Field injection of the find-your-friends dialog: the base dialog's fields, then the user,
     * folder and group folder repositories of this graph and a contacts lookup over the app's
     * REST client.
     */
    public final void inject(app.selsadex.ui.SelsaDexDialogFragment fragment) {
      // Same cast as in the other subclass overloads, so the base fields are set before the
      // dialog-specific ones.
      inject((BaseDialogFragment) fragment);
      fragment.userRepo = userDataSourceProvider.get();
      fragment.folderRepo = folderRepositoryProvider.get();
      fragment.zentaVoRepo = zentaVoRepoProvider.get();
      // Unlike the other fields, the contacts repository is built fresh on each injection from a
      // new ContactsApi proxy, so each dialog gets its own.
      fragment.contactsRepo = new app.contacts2.UserLookupRepositoryImpl(new app.contacts2.ApiClient(
          appComponent.restClientProvider.get().create(app.contacts2.ContactsApi.class)));
    }

    /**
     * Field injection of the edit-tags dialog: the base dialog's fields, then the tags and item
     * repositories of this graph.
     */
    public final void inject(app.tags.edit.EditTagsDialogFragment fragment) {
      inject((BaseDialogFragment) fragment);
      // The tags repository here is the spaces binding, declared TagsRepositoryImpl, not
      // tagRepositoryProvider.
      fragment.tagsRepo = spacesRepositoryProvider.get();
      fragment.itemRepo = itemServiceProvider.get();
    }



    /**
     * Field injection of the team lists (an organization's teams, a member's teams): the base
     * dialog's fields, then the group folder, teams and user repositories of this graph.
     */
    public final void inject(app.teams2.TeamListFragment fragment) {
      // Base fields first, then three memoized repositories shared with the other team screens.
      inject((BaseDialogFragment) fragment);
      fragment.zentaVoRepo = zentaVoRepoProvider.get();
      fragment.teamRepo = teamRepositoryProvider.get();
      fragment.userRepo = userDataSourceProvider.get();
    }


    /** Field injection of a team's details: the base dialog's fields, then the teams, group folder and organization repositories. */
    public final void inject(app.teamdetails.TeamDetailsDialogFragment fragment) {
      // The organization repository is contactsRepositoryProvider through its alias.
      inject((BaseDialogFragment) fragment);
      fragment.teamRepo = teamRepositoryProvider.get();
      fragment.zentaVoRepo = zentaVoRepoProvider.get();
      fragment.organizationRepo = organizationRepoProvider.get();
    }

    /**
     * Field injection of the delete organization dialog: the base dialog's fields, then the organization and
     * user repositories and the special folders of this graph.
     */
    public final void inject(app.organization.delete.DeleteOrganizationDialog fragment) {
      inject((BaseDialogFragment) fragment);
      fragment.organizationRepo = organizationRepoProvider.get();
      // settingsStoreProvider is the user repository, so this is the same instance getRepository
      // returns.
      fragment.userRepo = settingsStoreProvider.get();
      fragment.specialFoldersInfo = specialFoldersInfoProvider.get();
    }

    /**
     * Field injection of the invite members sheet: the call-out presenter and catalog, the

     * call-out repository and the profile service, all shared instances of this graph.
     */
    public final void inject(invitemembers.InviteMembersBottomSheet sheet) {
      // Sets these four fields only; unlike the dialog overloads, no base dialog fields are filled
      // here.
      sheet.callOutListProvider = callOutListProvider.get();
      sheet.callOutHelper = callOutHelperProvider.get();
      sheet.callOutRepo = callOutRepositoryProvider.get();
      sheet.profileRepo = profileServiceProvider.get();
    }

    public final ImageUrlSelector folderExporter() {
      // A new ImageUrlSelector on each call, built from memoized context, user repository and
      // media resolver.
      AppComponent component = appComponent;
      Context context = component.contextProvider.get();
      UserRepositoryImpl userSettingsStore = userSettingsStoreProvider.get();
      AppContextHolder mediaResolver = component.appContextHolderProvider.get();
      return new ImageUrlSelector(context, userSettingsStore, mediaResolver);
    }

    public final OfflineLimitChecker widgetUpdater() {
      // A new OfflineLimitChecker on each call, mixing the persistent content store, board store
      // and folder order store with the layout settings.
      Context context = appComponent.contextProvider.get();
      FolderDbClient contentLocalStore = contentLocalStoreProvider.get();
      ItemRepository2 boardStore = boardStoreProvider.get();
      DraroTroStore layoutSettings = layoutSettingsProvider.get();
      DbClient folderOrderStore = folderOrderStoreProvider.get();
      return new OfflineLimitChecker(context, contentLocalStore, boardStore, layoutSettings, folderOrderStore);
    }

    /**
     * The trash service, read as a call by the screens that take it directly.
     */
    public final TrashRepository trashServiceProvider() {
      // Returns the activity repository's TrashRepository, the same object as
      // trashServiceProvider's value.
      return activityRepositoryProvider.get();
    }

    /**
     * The organization repository, read as a call by the screens that take it directly.
     */
    public final OrganizationRepoImpl organizationProvider() {
      // Returns the contacts repository, which is declared OrganizationRepoImpl.
      return contactsRepositoryProvider.get();
    }

    /**
     * The teams repository, read as a call by the screens that take it directly.
     */
    public final TeamRepoImpl teamsProvider() {
      // Returns the memoized team repository.
      return teamRepositoryProvider.get();
    }

    /**
     * Returns the same memoized user repository that the other bindings in this graph use.
     */
    public final UserRepositoryImpl getRepository() {
      // Returns the value of userSettingsStoreProvider itself.
      return userSettingsStoreProvider.get();
    }

    /** The settings store the Mvp screens read user settings from. */
    public final UserRepositoryImpl settingsStore() {
      // Reads through the settingsStoreProvider alias, so it returns the same instance as
      // getRepository.
      return settingsStoreProvider.get();
    }

    /**
     * The boundary callback that pages the browser's suggestions in from the suggestion store into
     * the in-memory suggested-items table; a new one per screen, loading on io and delivering on
     * the main thread.
     */
    public final app.suggestions2.DialogHost dialogHost() {
      // A new callback on each call, given the shared suggestion store, the in-memory
      // suggested-item DAO and the parent's tracker, with the RxJava io scheduler for loading and
      // the Android main thread for delivery.
      return new app.suggestions2.DialogHost(suggestionStoreProvider.get(),
          inMemoryDatabaseProvider.get().getSuggestedItemDao(), appComponent.analyticsTrackerProvider.get(),
          io.reactivex.schedulers.Schedulers.io(), io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Cached by trendingRepository() rather than by Memoizer; it stays null until the first call.
     */
    private trending.TrendingRepository trendingRepository;

    /**
     * The bubbling-up (trending) feed: MyFeedApi over the REST client, stored through
     * app.data.ItemDaoImpl in the in-memory bubbling_up table (image infos in imageInfoDao).
     * One instance per screen graph, so the feed position is shared by its screens.
     */
    public final synchronized trending.TrendingRepository trendingRepository() {
      // The method is synchronized on this component, so concurrent first calls see the null check
      // one at a time and build a single repository.
      if (trendingRepository == null) {
        TallatiaInMemoryDataBase database = inMemoryDatabaseProvider.get();
        app.data.MyFeedApi api = appComponent.restClientProvider.get().create(app.data.MyFeedApi.class);
        // The feed DAO joins the in-memory GalleNex DAO, a MyFeedApi proxy in a holder, and the
        // image info DAO.
        app.data.ItemDaoImpl feedDao = new app.data.ItemDaoImpl(database.getGalleNexDao(), new app.data.ApiHolder(api), database.getImageInfoDao());
        // Each repository gets a new FeedState; since the repository is built once per screen
        // graph, its screens share one feed state.
        trendingRepository = new trending.TrendingRepository(feedDao, new feed.FeedState());
      }
      return trendingRepository;
    }

    /** The stored bubbling-up feed the trending list pages over. */
    public final repository.BubblingUpRepository bubblingUpRepository() {
      // A new repository on each call, but every one reads the same in-memory GalleNex DAO that
      // the trending repository writes to.
      return new repository.BubblingUpRepository(inMemoryDatabaseProvider.get().getGalleNexDao());
    }

    /** Fetches the trending feed's pages as its list needs them (one per list). */
    public final boundary.BubblingUpBoundaryCallback bubblingUpBoundaryCallback() {
      // Goes through trendingRepository(), so every callback shares the cached repository and its
      // feed state.
      return new boundary.BubblingUpBoundaryCallback(trendingRepository());
    }
  }
}
