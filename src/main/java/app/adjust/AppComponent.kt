/*
 * Builds the application's object graph on demand. Each field wraps one ComponentProvider, whose
 * id picks a recipe in ComponentProvider.get, and each recipe fetches its dependencies through the
 * other fields. Asking for one binding therefore builds its whole chain once and caches every
 * link. injectApplication pulls six finished objects into LensApplication, and its get calls set
 * off construction of those chains. The two builder methods pass this component on to the child
 * builders.
 */
package app.adjust

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.SharedPreferences
import app.prefs.AppPreferences
import app.prefs.SharedPreferencesStore
import app.lens.util.DeviceIdProvider
import app.repository.AdjustUseCase
import app.repository.AppConfigCache
import app.repository.AppRemoteDataSource
import app.repository.AppRepository
import app.repository.AppSpecsUseCase
import app.repository.FeaturesUseCase
import app.network.interceptor.AuthInterceptor
import app.network.interceptor.DecryptionInterceptor
import app.network.interceptor.EncryptionInterceptor
import app.landing.LandingLocalDataSource
import app.landing.LandingPageUpdater
import app.landing.LandingRepository
import app.landing.RemoteDataSource
import app.languages.LanguageResponseHolder
import com.dortevex.lens.LensApplication
import com.dortevex.lens.api.BackendService
import com.google.gson.Gson
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Bindings are resolved by id through ComponentProvider. Each provider is wrapped in DoubleCheck,
 * so the whole application shares one instance of every binding, as Hilt singletons do.
 */
class AppComponent(val module: ApplicationContextModule) : ApplicationComponentBase() {

    /**
     * These fields only wrap providers, and nothing is built until get is called. A recipe can
     * therefore use a field declared below its own, but a get call made while the fields are still
     * being assigned would read a field that is not yet set.
     */
    @JvmField val sharedPreferencesProvider = DoubleCheck.provider(ComponentProvider<SharedPreferences>(this, 3))
    @JvmField val gsonProvider = DoubleCheck.provider(ComponentProvider<Gson>(this, 4))
    @JvmField val preferenceStoreProvider = DoubleCheck.provider(ComponentProvider<SharedPreferencesStore>(this, 2))
    /**
     * Id 1 returns the same SharedPreferencesStore instance that preferenceStoreProvider holds, so
     * code that asks for AppPreferences and code that asks for the store share one object.
     */
    @JvmField val appPreferencesProvider = DoubleCheck.provider(ComponentProvider<AppPreferences>(this, 1))
    @JvmField val deviceIdProviderProvider = DoubleCheck.provider(ComponentProvider<DeviceIdProvider>(this, 0))
    @JvmField val loggingInterceptorProvider = DoubleCheck.provider(ComponentProvider<HttpLoggingInterceptor>(this, 11))
    @JvmField val okHttpClientProvider = DoubleCheck.provider(ComponentProvider<OkHttpClient>(this, 10))
    @JvmField val retrofitProvider = DoubleCheck.provider(ComponentProvider<Retrofit>(this, 9))
    @JvmField val apiProvider = DoubleCheck.provider(ComponentProvider<BackendService>(this, 8))
    @JvmField val appRemoteDataSourceProvider = DoubleCheck.provider(ComponentProvider<AppRemoteDataSource>(this, 7))
    @JvmField val appRepositoryProvider = DoubleCheck.provider(ComponentProvider<AppRepository>(this, 6))
    @JvmField val adjustUseCaseProvider = DoubleCheck.provider(ComponentProvider<AdjustUseCase>(this, 5))
    @JvmField val appConfigCacheProvider = DoubleCheck.provider(ComponentProvider<AppConfigCache>(this, 12))
    @JvmField val appSpecsUseCaseProvider = DoubleCheck.provider(ComponentProvider<AppSpecsUseCase>(this, 13))
    @JvmField val landingLocalDataSourceProvider = DoubleCheck.provider(ComponentProvider<LandingLocalDataSource>(this, 16))
    @JvmField val remoteDataSourceProvider = DoubleCheck.provider(ComponentProvider<RemoteDataSource>(this, 17))
    @JvmField val landingRepositoryProvider = DoubleCheck.provider(ComponentProvider<LandingRepository>(this, 15))
    @JvmField val landingPageUpdaterProvider = DoubleCheck.provider(ComponentProvider<LandingPageUpdater>(this, 14))
    @JvmField val languageResponseHolderProvider = DoubleCheck.provider(ComponentProvider<LanguageResponseHolder>(this, 18))
    @JvmField val featuresUseCaseProvider = DoubleCheck.provider(ComponentProvider<FeaturesUseCase>(this, 19))
    /**
     * self is simply this component; the builder methods below hand it to the child builders.
     */
    val self = this

    override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        return emptySet()
    }

    override fun injectApplication(application: LensApplication) {
        // Each get builds its chain the first time it is called. adjustUseCaseProvider, for
        // example, creates AppRepository, AppRemoteDataSource, BackendService, Retrofit and
        // OkHttpClient with its interceptors. By the time appPreferencesProvider is read, it only
        // returns the store already created for deviceIdProviderProvider.
        application.deviceIdProvider = deviceIdProviderProvider.get()
        application.adjustUseCase = adjustUseCaseProvider.get()
        application.appConfigCache = appConfigCacheProvider.get()
        application.appSpecsUseCase = appSpecsUseCaseProvider.get()
        application.appPreferences = appPreferencesProvider.get()
        application.landingPageUpdater = landingPageUpdaterProvider.get()
    }

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        return ActivityRetainedComponentBuilder(self)
    }

    override fun serviceComponentBuilder(): ServiceComponentBuilder {
        return ServiceComponentBuilder(self)
    }

    /**
     * Maps an id to one construction recipe. Because T is erased, every as T cast here is
     * unchecked. A field whose type argument did not match its id would fail with
     * ClassCastException only where the value is used, not inside this class.
     */
    class ComponentProvider<T>(val component: AppComponent, val id: Int) : Provider<T> {

        override fun get(): T {
            // The ids run from 0 to 19, and each one belongs to exactly one field above.
            // DoubleCheck caches each field's result, so each branch runs at most once per
            // component.
            return when(id) {
                0 -> {
                    // DeviceIdProvider depends on id 1, which depends on id 2, which needs ids 3
                    // and 4. Its first request therefore opens the preferences file and creates
                    // the shared Gson.
                    val prefs = component.appPreferencesProvider.get()
                    DeviceIdProvider(prefs) as T
                }
                1 -> {
                    val store = component.preferenceStoreProvider.get()
                    store as T
                }
                2 -> {
                    val sp = component.sharedPreferencesProvider.get()
                    val gson = component.gsonProvider.get()
                    SharedPreferencesStore(sp, gson) as T
                }
                3 -> {
                    // MODE_PRIVATE lets only apps running under this app's user id read or write
                    // the file.
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.module)
                    // Changing the "shared_pref" name would open a
                    // different file and lose the values already stored.
                    val sharedPreferences = context.getSharedPreferences("shared_pref", Context.MODE_PRIVATE)
                    sharedPreferences as T
                }
                4 -> {
                    // One Gson instance serves the preference store, the Retrofit converter and
                    // EncryptionInterceptor.
                    Gson() as T
                }
                5 -> {
                    // AdjustUseCase, AppSpecsUseCase and FeaturesUseCase all receive this same
                    // AppRepository instance.
                    val repo = component.appRepositoryProvider.get()
                    AdjustUseCase(repo) as T
                }
                6 -> {
                    val remote = component.appRemoteDataSourceProvider.get()
                    AppRepository(remote) as T
                }
                7 -> {
                    // Ids 7 and 17 both use this one BackendService, and through it one Retrofit
                    // and one OkHttpClient.
                    val api = component.apiProvider.get()
                    AppRemoteDataSource(api) as T
                }
                8 -> {
                    val retrofit = component.retrofitProvider.get()
                    val service = BackendService::class.java
                    // create returns a generated implementation of the BackendService interface.
                    retrofit.create(service) as T
                }
                9 -> {
                    val client = component.okHttpClientProvider.get()
                    val retrofit = Retrofit.Builder()
                    retrofit.client(client)
                    val gson = component.gsonProvider.get()
                    // Request and response bodies are converted with the shared Gson instance
                    // rather than a new one.
                    val converterFactory = GsonConverterFactory.create(gson)
                    retrofit.addConverterFactory(converterFactory)
                    // Retrofit requires the base URL to end with "/". Otherwise baseUrl throws
                    // IllegalArgumentException.
                    // The setting lens.backend.url points runs and tests at another backend.
                    val baseUrl = System.getProperty("lens.backend.url", "https://backend.example/api/")
                    // The property is read only once, on the first get, because the Retrofit
                    // instance is cached. Setting it after that has no effect, and when it is
                    // unset the default URL is used.
                    retrofit.baseUrl(baseUrl)
                    retrofit.build() as T
                }
                10 -> {
                    val timeout = TimeUnit.MINUTES
                    val loggingInterceptor = component.loggingInterceptorProvider.get()
                    val prefs = component.appPreferencesProvider.get()
                    // AuthInterceptor gets the same AppPreferences store that the rest of the
                    // graph uses.
                    val authInterceptor = AuthInterceptor(prefs)
                    val contentTypeInterceptor = DecryptionInterceptor()
                    val gson = component.gsonProvider.get()
                    val encryptionInterceptor = EncryptionInterceptor(gson)
                    val okhttpBuilder = OkHttpClient.Builder()
                    // Application interceptors run in the order they are added on the request and
                    // in reverse on the response. The outgoing order is auth, encryption,
                    // decryption, logging, so the logger sees each request after the other three
                    // have handled it and each response before they do.
                    okhttpBuilder.interceptors().add(authInterceptor)
                    okhttpBuilder.interceptors().add(encryptionInterceptor)
                    okhttpBuilder.interceptors().add(contentTypeInterceptor)
                    okhttpBuilder.interceptors().add(loggingInterceptor)
                    // TimeUnit.MINUTES.toMillis(1L) is 60000, so the connect, write and read
                    // timeouts are each one minute.
                    okhttpBuilder.connectTimeout(timeout.toMillis(1L), TimeUnit.MILLISECONDS)
                    okhttpBuilder.writeTimeout(timeout.toMillis(1L), TimeUnit.MILLISECONDS)
                    okhttpBuilder.readTimeout(timeout.toMillis(1L), TimeUnit.MILLISECONDS)
                    okhttpBuilder.build() as T
                }
                11 -> {
                    val logger = HttpLoggingInterceptor()
                    // BODY logs headers plus the full request and response bodies, so only a
                    // debuggable build logs; a release build logs nothing.
                    val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(component.module)
                    val debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    logger.level = if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
                    logger as T
                }
                12 -> {
                    // AppConfigCache has no dependencies. Its single instance goes to both
                    // AppSpecsUseCase and injectApplication, so both see the same cache.
                    val cache = AppConfigCache()
                    cache as T
                }
                13 -> {
                    val repo = component.appRepositoryProvider.get()
                    val cache = component.appConfigCacheProvider.get()
                    AppSpecsUseCase(repo, cache) as T
                }
                14 -> {
                    val repo = component.landingRepositoryProvider.get()
                    // LandingPageUpdater and LandingRepository (id 15) both receive the same
                    // LandingLocalDataSource from id 16.
                    val local = component.landingLocalDataSourceProvider.get()
                    LandingPageUpdater(repo, local) as T
                }
                15 -> {
                    val local = component.landingLocalDataSourceProvider.get()
                    val remote = component.remoteDataSourceProvider.get()
                    LandingRepository(local, remote) as T
                }
                16 -> {
                    val local = LandingLocalDataSource()
                    local as T
                }
                17 -> {
                    // RemoteDataSource uses the same BackendService instance as
                    // AppRemoteDataSource.
                    val api = component.apiProvider.get()
                    RemoteDataSource(api) as T
                }
                18 -> {
                    // LanguageResponseHolder has no dependencies; like every binding here, one
                    // instance lives as long as the component.
                    val holder = LanguageResponseHolder()
                    holder as T
                }
                19 -> {
                    val repo = component.appRepositoryProvider.get()
                    FeaturesUseCase(repo) as T
                }
                else -> throw AssertionError(id)
            }
        }
    }
}
