/*
 * Feeds Hilt's ViewModel factory one provider per ViewModel class and assembles each ViewModel's
 * dependency graph when asked. Ten ComponentProvider fields share a single get() that switches on
 * an integer id, and getHiltViewModelMap publishes those providers under fully qualified class
 * names. Dependencies come either from AppComponent's provider fields or are created inline for
 * each ViewModel, such as AlertRepository, ScreenRepository and SyncRepository. No ViewModel here
 * uses assisted creation, so the assisted map is empty.
 */
package app.adjust

import app.camera.coroutines.CameraViewModel
import com.dortevex.lens.ui.contact_us.data.ContactUsViewModel
import app.coroutine.CoroutineUtils
import app.dashboard.DashboardViewModel
import app.landing.viewmodel.LandingViewModel
import ui.languages.LanguagesViewModel
import com.dortevex.lens.ui.pet_translator.data.ObnoLixViewModel
import app.pet.data.ObnoLixRepository
import app.alert.AlertRepository
import com.dortevex.lens.ui.other.data.OtherViewModel
import app.splash.data.SplashViewModel
import app.sync.SyncRepository
import app.onboarding.OnBoardingViewModel
import validation.ValidationViewModel
import androidx.lifecycle.ViewModel
import dagger.internal.LazyClassKeyMap
import dagger.internal.MapBuilder
import dagger.internal.Provider

/**
 * Each ViewModel is built from scratch on every get(); what it depends on comes from AppComponent's
 * shared providers.
 */
class ViewModelComponentImpl(
    val component: AppComponent,
    activityRetainedComponent: ActivityRetainedComponentImpl
) : ViewModelComponentBase() {

    /**
     * The third argument is the id that ComponentProvider.get() switches on. Ids 0 to 9 must stay
     * paired with the branches in get() and the keys in getHiltViewModelMap, or a class name would
     * map to a provider that builds a different ViewModel.
     */
    val cameraViewModelProvider = ComponentProvider<ViewModel>(component, this, 0)
    val contactUsViewModelProvider = ComponentProvider<ViewModel>(component, this, 1)
    val dashboardViewModelProvider = ComponentProvider<ViewModel>(component, this, 2)
    val landingViewModelProvider = ComponentProvider<ViewModel>(component, this, 3)
    val languagesViewModelProvider = ComponentProvider<ViewModel>(component, this, 4)
    val onBoardingViewModelProvider = ComponentProvider<ViewModel>(component, this, 5)
    val otherViewModelProvider = ComponentProvider<ViewModel>(component, this, 6)
    val obnoLixViewModelProvider = ComponentProvider<ViewModel>(component, this, 7)
    val splashViewModelProvider = ComponentProvider<ViewModel>(component, this, 8)
    val validationViewModelProvider = ComponentProvider<ViewModel>(component, this, 9)

    /**
     * Key order mirrors provider ids 0 to 9, and the expected size of 10 matches the ten entries.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> {
        val builder = MapBuilder.newMapBuilder<String, javax.inject.Provider<ViewModel>>(10)
        builder.put("app.camera.coroutines.CameraViewModel", this.cameraViewModelProvider)
        builder.put("com.dortevex.lens.ui.contact_us.data.ContactUsViewModel", this.contactUsViewModelProvider)
        builder.put("app.dashboard.DashboardViewModel", this.dashboardViewModelProvider)
        builder.put("app.landing.viewmodel.LandingViewModel", this.landingViewModelProvider)
        builder.put("ui.languages.LanguagesViewModel", this.languagesViewModelProvider)
        builder.put("app.onboarding.OnBoardingViewModel", this.onBoardingViewModelProvider)
        builder.put("com.dortevex.lens.ui.other.data.OtherViewModel", this.otherViewModelProvider)
        builder.put("com.dortevex.lens.ui.pet_translator.data.ObnoLixViewModel", this.obnoLixViewModelProvider)
        builder.put("app.splash.data.SplashViewModel", this.splashViewModelProvider)
        builder.put("validation.ValidationViewModel", this.validationViewModelProvider)
        // The built map is keyed by class-name strings, and LazyClassKeyMap.of presents it as a
        // map keyed by Class. Each string must therefore equal the ViewModel's real class name for
        // a lookup by Class to reach its provider.
        val map = builder.build()
        return LazyClassKeyMap.of(map)
    }

    /**
     * An empty map tells the factory that no ViewModel here is created through assisted injection.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * Builds a new SyncRepository on every call. It reads apiProvider and appPreferencesProvider
     * each time and wraps their results in freshly created holders.
     */
    fun createSyncRepository(): SyncRepository {
        val provider = component.apiProvider.get()
        // service and appPreferences are assigned only after construction. These objects must therefore not
        // read them in their constructors.
        val serviceHolder = app.sync.ServiceHolder().apply { service = provider }
        val sharedPref = component.appPreferencesProvider.get()
        val preferencesHolder = app.sync.PreferencesHolder().apply { appPreferences = sharedPref }
        return SyncRepository(serviceHolder, preferencesHolder)
    }

    /**
     * One provider class serves all ten ViewModels. The id chosen at construction picks the branch
     * of get(). component supplies AppComponent's providers, and module supplies this component's
     * helpers, such as createSyncRepository.
     */
    class ComponentProvider<T>(val component: AppComponent, val module: ViewModelComponentImpl, val id: Int) : Provider<T> {

        /**
         * Any id outside 0 to 9 throws an AssertionError carrying that id. The unchecked cast to T
         * holds because every provider field is declared as ComponentProvider<ViewModel> and every
         * branch returns a ViewModel.
         */
        override fun get(): T {
            val comp = component
            val mod = module
            val provideId = id
            return when (provideId) {
                0 -> {
                    // The endpoint use cases share the one AppRepository, and the languages cache
                    // is the one LanguageResponseHolder.
                    val repository = comp.appRepositoryProvider.get()
                    val alertRepository = createAlertRepository()
                    val webDetector = app.lens.usecase.WebDetectorPostUseCase(repository)
                    val languages = comp.languageResponseHolderProvider.get()
                    val appPreferences = comp.appPreferencesProvider.get()
                    val recognizerHolder = app.delegate.TextRecognizerHolder()
                    val appSpecsUseCase = comp.appSpecsUseCaseProvider.get()
                    val features = comp.featuresUseCaseProvider.get()
                    // The same repository object fills five of CameraViewModel's parameters and
                    // also backs the web detector use case. The alert repository and the text
                    // recognizer holder are new for each CameraViewModel.
                    CameraViewModel(repository, alertRepository, webDetector, repository, repository, languages, repository, repository, appPreferences, recognizerHolder, appSpecsUseCase, features) as T
                }
                1 -> {
                    val contactRepo = app.repository.ScreenRepository(mod.component.appRepositoryProvider.get())
                    ContactUsViewModel(contactRepo) as T
                }
                2 -> {
                    val featuresUseCase = comp.featuresUseCaseProvider.get()
                    val appConfigCache = comp.appConfigCacheProvider.get()
                    val appSpecsUseCase = comp.appSpecsUseCaseProvider.get()
                    val appRepository = mod.component.appRepositoryProvider.get()
                    // notificationTokenApi and firebaseTokenApi are two separate PushTokenApi
                    // objects that wrap the same AppRepository. They fill two distinct
                    // DashboardViewModel parameters.
                    val notificationTokenApi = app.api.PushTokenApi(appRepository)
                    val firebaseTokenApi = app.api.PushTokenApi(appRepository)
                    val appPreferences = comp.appPreferencesProvider.get()
                    DashboardViewModel(featuresUseCase, appConfigCache, appSpecsUseCase, notificationTokenApi, firebaseTokenApi, appPreferences) as T
                }
                3 -> {
                    // landingRepositoryProvider is a singleton: the view model, subscriptionReceiptUseCase and
                    // inAppPackageUseCase share one LandingRepository.
                    val landingRepository = mod.component.landingRepositoryProvider.get()
                    val appSpecsUseCase = comp.appSpecsUseCaseProvider.get()
                    val subscriptionReceiptUseCase = app.landing.SubscriptionReceiptUseCase(landingRepository)
                    val landingLocalDataSource = mod.component.landingLocalDataSourceProvider.get()
                    val inAppPackageUseCase = app.landing.InAppPackageUseCase(landingRepository, landingLocalDataSource)
                    val landingPageUpdater = comp.landingPageUpdaterProvider.get()
                    val alertRepository = createAlertRepository()
                    val appPreferences = comp.appPreferencesProvider.get()
                    LandingViewModel(landingRepository, appSpecsUseCase, subscriptionReceiptUseCase, inAppPackageUseCase, landingPageUpdater, alertRepository, appPreferences) as T
                }
                4 -> {
                    // LanguagesRepository here, and ObnoLixRepository in branch 7, take no
                    // dependencies. Each ViewModel gets a new one.
                    val languagesRepository = app.languages.LanguagesRepository()
                    LanguagesViewModel(languagesRepository) as T
                }
                5 -> {
                    // Contact us, onboarding and other each wrap the AppRepository in their own
                    // new ScreenRepository, so no ScreenRepository object is shared between these
                    // ViewModels.
                    val repo = app.repository.ScreenRepository(mod.component.appRepositoryProvider.get())
                    OnBoardingViewModel(repo) as T
                }
                6 -> {
                    val repo = app.repository.ScreenRepository(mod.component.appRepositoryProvider.get())
                    val specs = comp.appSpecsUseCaseProvider.get()
                    OtherViewModel(repo, specs) as T
                }
                7 -> {
                    val repo = ObnoLixRepository()
                    ObnoLixViewModel(repo, comp.appPreferencesProvider.get()) as T
                }
                8 -> {
                    // createSyncRepository runs twice, so splashUseCase and localizationUseCase do not share a
                    // SyncRepository.
                    val syncRepository = mod.createSyncRepository()
                    val splashUseCase = app.splash.SplashUseCase(syncRepository)
                    val features = comp.featuresUseCaseProvider.get()
                    val localizationSyncRepository = mod.createSyncRepository()
                    val localizationUseCase = app.splash.LocalizationUseCase(localizationSyncRepository)
                    val alertRepository = createAlertRepository()
                    val appPreferences = comp.appPreferencesProvider.get()
                    val appSpecsUseCase = comp.appSpecsUseCaseProvider.get()
                    val appConfigCache = comp.appConfigCacheProvider.get()
                    val landingPageUpdater = comp.landingPageUpdaterProvider.get()
                    SplashViewModel(splashUseCase, features, localizationUseCase, alertRepository, appPreferences, appSpecsUseCase, appConfigCache, landingPageUpdater) as T
                }
                9 -> {
                    val attribution = comp.appPreferencesProvider.get()
                    val repo = mod.component.landingRepositoryProvider.get()
                    val ads = app.ads.IsSubscriptionActiveUseCase()
                    // repository is a lateinit property with no constructor parameter, so it is
                    // assigned right after construction. Reading it before this assignment would
                    // throw.
                    ads.repository = repo
                    val http = createAlertRepository()
                    ValidationViewModel(attribution, ads, http) as T
                }
                else -> throw AssertionError(provideId)
            }
        }
    }

    companion object {
        const val DEFAULT_VERSION: Int = 0

        /**
         * Every call returns a new AlertRepository.
         */
        fun createAlertRepository(): AlertRepository {
            return AlertRepository()
        }
    }
}
