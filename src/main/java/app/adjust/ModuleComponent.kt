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
class ModuleComponent(
    val component: AppComponent,
    activityRetainedComponent: ActivityRetainedComponentImpl
) : ViewModelComponentBase() {

    val first = ModuleProvider<ViewModel>(component, this, 0)
    val second = ModuleProvider<ViewModel>(component, this, 1)
    val third = ModuleProvider<ViewModel>(component, this, 2)
    val fourth = ModuleProvider<ViewModel>(component, this, 3)
    val fifth = ModuleProvider<ViewModel>(component, this, 4)
    val sixth = ModuleProvider<ViewModel>(component, this, 5)
    val seventh = ModuleProvider<ViewModel>(component, this, 6)
    val eighth = ModuleProvider<ViewModel>(component, this, 7)
    val ninth = ModuleProvider<ViewModel>(component, this, 8)
    val tenth = ModuleProvider<ViewModel>(component, this, 9)

    /**
     * Key order mirrors provider ids 0 to 9, and the expected size of 10 matches the ten entries.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> {
        val builder = MapBuilder.newMapBuilder<String, javax.inject.Provider<ViewModel>>(10)
        builder.put("app.camera.coroutines.CameraViewModel", this.first)
        builder.put("com.dortevex.lens.ui.contact_us.data.ContactUsViewModel", this.second)
        builder.put("app.dashboard.DashboardViewModel", this.third)
        builder.put("app.landing.viewmodel.LandingViewModel", this.fourth)
        builder.put("ui.languages.LanguagesViewModel", this.fifth)
        builder.put("app.onboarding.OnBoardingViewModel", this.sixth)
        builder.put("com.dortevex.lens.ui.other.data.OtherViewModel", this.seventh)
        builder.put("com.dortevex.lens.ui.pet_translator.data.ObnoLixViewModel", this.eighth)
        builder.put("app.splash.data.SplashViewModel", this.ninth)
        builder.put("validation.ValidationViewModel", this.tenth)
        val map = builder.build()
        return LazyClassKeyMap.of(map)
    }

    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    fun createSyncRepository(): SyncRepository {
        val provider = component.apiProvider.get()
        // service and appPreferences are assigned only after construction. These objects must therefore not
        // read them in their constructors.
        val repo = app.sync.ContactUsRepository().apply { service = provider }
        val sharedPref = component.attributionProvider.get()
        val holder = app.sync.AppLanguageHolder().apply { appPreferences = sharedPref }
        return SyncRepository(repo, holder)
    }

    class ModuleProvider<T>(val component: AppComponent, val module: ModuleComponent, val id: Int) : Provider<T> {

        override fun get(): T {
            val comp = component
            val mod = module
            val provideId = id
            return when (provideId) {
                0 -> {
                    // The endpoint use cases share the one AppRepository, and the languages cache
                    // is the one LanguageResponseHolder.
                    val repository = comp.gsonRepositoryProvider.get()
                    val http = createHttpConfig(mod)
                    val webDetector = app.lens.usecase.WebDetectorPostUseCase(repository)
                    val languages = comp.storageProvider.get()
                    val attribution = comp.attributionProvider.get()
                    val recognizerHolder = app.delegate.ActivityDelegate()
                    val session = comp.networkProvider.get()
                    val features = comp.sessionProvider.get()
                    CameraViewModel(repository, http, webDetector, repository, repository, languages, repository, repository, attribution, recognizerHolder, session, features) as T
                }
                1 -> {
                    val contactRepo = app.repository.ContactUsRepository(mod.component.gsonRepositoryProvider.get())
                    ContactUsViewModel(contactRepo) as T
                }
                2 -> {
                    val session = comp.sessionProvider.get()
                    val zs3 = comp.dataStoreProvider.get()
                    val petRepo = comp.networkProvider.get()
                    val repoProvider = mod.component.gsonRepositoryProvider.get()
                    val apiHolder = app.api.ContactUsApi(repoProvider)
                    val repoProvider2 = mod.component.gsonRepositoryProvider.get()
                    val userDao = app.api.ContactUsApi(repoProvider2)
                    val attribution = comp.attributionProvider.get()
                    DashboardViewModel(session, zs3, petRepo, apiHolder, userDao, attribution) as T
                }
                3 -> {
                    // repositoryProvider is a singleton: langHolder, contactRepo and lock share one
                    // LandingRepository.
                    val repoProvider = mod.component.repositoryProvider.get()
                    val langHolder = repoProvider
                    val petRepo = comp.networkProvider.get()
                    val landingRepo = mod.component.repositoryProvider.get()
                    val contactRepo = app.landing.SubscriptionReceiptUseCase(landingRepo)
                    val crossProcess = mod.component.repositoryProvider.get()
                    val cache = mod.component.usersProvider.get()
                    val lock = app.landing.InAppPackageUseCase(crossProcess, cache)
                    val updater = comp.useCaseProvider.get()
                    val http = createHttpConfig(mod)
                    val attribution = comp.attributionProvider.get()
                    LandingViewModel(langHolder, petRepo, contactRepo, lock, updater, http, attribution) as T
                }
                4 -> {
                    val task = app.languages.LanguagesRepository()
                    LanguagesViewModel(task) as T
                }
                5 -> {
                    val repo = app.repository.ContactUsRepository(mod.component.gsonRepositoryProvider.get())
                    OnBoardingViewModel(repo) as T
                }
                6 -> {
                    val repo = app.repository.ContactUsRepository(mod.component.gsonRepositoryProvider.get())
                    val specs = comp.networkProvider.get()
                    OtherViewModel(repo, specs) as T
                }
                7 -> {
                    val repo = ObnoLixRepository()
                    ObnoLixViewModel(repo, comp.attributionProvider.get()) as T
                }
                8 -> {
                    // createSyncRepository runs twice, so scope and ads do not share a
                    // SyncRepository.
                    val syncRepository = mod.createSyncRepository()
                    val scope = app.splash.SplashUseCase(syncRepository)
                    val features = comp.sessionProvider.get()
                    val adsHolder = mod.createSyncRepository()
                    val ads = app.splash.LocalizationUseCase(adsHolder)
                    val http = createHttpConfig(mod)
                    val attribution = comp.attributionProvider.get()
                    val petRepo = comp.networkProvider.get()
                    val lock = comp.dataStoreProvider.get()
                    val updater = comp.useCaseProvider.get()
                    SplashViewModel(scope, features, ads, http, attribution, petRepo, lock, updater) as T
                }
                9 -> {
                    val attribution = comp.attributionProvider.get()
                    val repo = mod.component.repositoryProvider.get()
                    val ads = app.ads.IsSubscriptionActiveUseCase()
                    ads.repository = repo
                    val http = createHttpConfig(mod)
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
        fun createHttpConfig(h: ModuleComponent): AlertRepository {
            return AlertRepository()
        }
    }
}
