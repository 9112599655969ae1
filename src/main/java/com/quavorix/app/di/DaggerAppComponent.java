/*
 * Builds the app's object graph and writes dependencies into objects the app has already created.
 * Factory.create checks the Context, makes the three modules and calls the private constructor,
 * which runs initialize to link one Provider per shared binding. Most bindings go through
 * DoubleCheck, so the API clients, Utility, beacon scanner, Room database, DAOs and repositories
 * are built lazily on first get() and then reused for the life of this component. Each public
 * inject overload forwards to a private helper that sets fields through members injectors, taking
 * singletons from the providers and asking the modules for view models over the shared
 * repositories. Data runs from Context to database, then to DAOs, repositories, view models and
 * finally the UI objects.
 */
package com.quavorix.app.di;

import android.content.Context;

import com.quavorix.app.MainActivity;
import com.quavorix.app.MainActivity_MembersInjector;
import com.quavorix.app.MainEventApplication;
import com.quavorix.app.MainEventApplication_MembersInjector;
import com.quavorix.app.SignInActivity;
import com.quavorix.app.SignInActivity_MembersInjector;
import com.quavorix.app.SplashActivity;
import com.quavorix.app.SplashActivity_MembersInjector;
import com.quavorix.app.beacons.BeaconScanner;
import com.quavorix.app.beacons.BeaconScanner_MembersInjector;
import com.quavorix.app.db.AppRoomDatabase;
import com.quavorix.app.db.models.ActiveOfferDaoFB;
import com.quavorix.app.db.models.ActivityDaoFB;
import com.quavorix.app.db.models.CenterDao;
import com.quavorix.app.db.models.CenterDaoFB;
import com.quavorix.app.db.models.FuncardDao;
import com.quavorix.app.db.models.ItineraryDaoFB;
import com.quavorix.app.db.models.LocationDaoFB;
import com.quavorix.app.db.viewmodels.ActiveOfferRepositoryFB;
import com.quavorix.app.db.viewmodels.ActiveOfferViewModelFB;
import com.quavorix.app.db.viewmodels.ActivityRepositoryFB;
import com.quavorix.app.db.viewmodels.ActivityViewModelFB;
import com.quavorix.app.db.viewmodels.CentersRepository;
import com.quavorix.app.db.viewmodels.CentersRepositoryFB;
import com.quavorix.app.db.viewmodels.CentersViewModel;
import com.quavorix.app.db.viewmodels.CentersViewModelFB;
import com.quavorix.app.db.viewmodels.FuncardRepository;
import com.quavorix.app.db.viewmodels.FuncardViewModel;
import com.quavorix.app.db.viewmodels.ItineraryRepositoryFB;
import com.quavorix.app.db.viewmodels.ItineraryViewModelFB;
import com.quavorix.app.db.viewmodels.LocationRepositoryFB;
import com.quavorix.app.db.viewmodels.LocationViewModelFB;
import com.quavorix.app.network.ZenvotoAPI;
import com.quavorix.app.network.ZenvotoAPI_MembersInjector;
import com.quavorix.app.network.FirebaseAPI;
import com.quavorix.app.network.FirebaseAPI_MembersInjector;
import com.quavorix.app.network.MainEventAPI;
import com.quavorix.app.network.MainEventAPI_MembersInjector;
import com.quavorix.app.nfc.HostCardEmulatorService;
import com.quavorix.app.nfc.HostCardEmulatorService_MembersInjector;
import com.quavorix.app.services.FirebaseMessagingService;
import com.quavorix.app.services.FirebaseMessagingService_MembersInjector;
import com.quavorix.app.ui.CentersItemsAdapter;
import com.quavorix.app.ui.CentersItemsAdapter_MembersInjector;
import com.quavorix.app.ui.SelectCenterForBookingFragment;
import com.quavorix.app.ui.SelectCenterForBookingFragment_MembersInjector;
import com.quavorix.app.ui.SelectMainEventFragment;
import com.quavorix.app.ui.SelectMainEventFragment_MembersInjector;
import com.quavorix.app.ui.account.AboutUsFragment;
import com.quavorix.app.ui.account.AboutUsFragment_MembersInjector;
import com.quavorix.app.ui.account.AccountFragment;
import com.quavorix.app.ui.account.AccountFragment_MembersInjector;
import com.quavorix.app.ui.account.AppSettingsFragment;
import com.quavorix.app.ui.account.AppSettingsFragment_MembersInjector;
import com.quavorix.app.ui.account.ContactUsFragment;
import com.quavorix.app.ui.account.ContactUsFragment_MembersInjector;
import com.quavorix.app.ui.account.CreateTicketFragment;
import com.quavorix.app.ui.account.CreateTicketFragment_MembersInjector;
import com.quavorix.app.ui.account.FAQFragment;
import com.quavorix.app.ui.account.FAQFragment_MembersInjector;
import com.quavorix.app.ui.account.ItinerariesFragment;
import com.quavorix.app.ui.account.ItinerariesFragment_MembersInjector;
import com.quavorix.app.ui.account.LegalFragment;
import com.quavorix.app.ui.account.LegalFragment_MembersInjector;
import com.quavorix.app.ui.account.PersonalDetailsFragment;
import com.quavorix.app.ui.account.PersonalDetailsFragment_MembersInjector;
import com.quavorix.app.ui.booking.BookAddonsFragment;
import com.quavorix.app.ui.booking.BookAddonsFragment_MembersInjector;
import com.quavorix.app.ui.booking.BookBowlingPlanFragment;
import com.quavorix.app.ui.booking.BookBowlingPlanFragment_MembersInjector;
import com.quavorix.app.ui.booking.BookCheckoutFragment;
import com.quavorix.app.ui.booking.BookCheckoutFragment_MembersInjector;
import com.quavorix.app.ui.booking.BookContactFragment;
import com.quavorix.app.ui.booking.BookContactFragment_MembersInjector;
import com.quavorix.app.ui.booking.BookDetailFragment;
import com.quavorix.app.ui.booking.BookDetailFragment_MembersInjector;
import com.quavorix.app.ui.booking.BookPayFragment;
import com.quavorix.app.ui.booking.BookPayFragment_MembersInjector;
import com.quavorix.app.ui.booking.BookStoryroomPlanFragment;
import com.quavorix.app.ui.booking.BookStoryroomPlanFragment_MembersInjector;
import com.quavorix.app.ui.booking.BookTimeFragment;
import com.quavorix.app.ui.booking.BookTimeFragment_MembersInjector;
import com.quavorix.app.ui.booking.SelectCenterForBowlingFragment;
import com.quavorix.app.ui.experiences.BithdayEventFragment;
import com.quavorix.app.ui.experiences.BithdayEventFragment_MembersInjector;
import com.quavorix.app.ui.experiences.ExperiencesDetailFragment;
import com.quavorix.app.ui.experiences.ExperiencesDetailFragment_MembersInjector;
import com.quavorix.app.ui.experiences.MenuFragment;
import com.quavorix.app.ui.experiences.MenuFragment_MembersInjector;
import com.quavorix.app.ui.experiences.PartyEventFragment;
import com.quavorix.app.ui.experiences.PartyEventFragment_MembersInjector;
import com.quavorix.app.ui.experiences.VirtualDetailFragment;
import com.quavorix.app.ui.experiences.VirtualDetailFragment_MembersInjector;
import com.quavorix.app.ui.experiences.VirtualEventFragment;
import com.quavorix.app.ui.experiences.VirtualEventFragment_MembersInjector;
import com.quavorix.app.ui.funcards.AddFuncardCTAFragment;
import com.quavorix.app.ui.funcards.AddFuncardCTAFragment_MembersInjector;
import com.quavorix.app.ui.funcards.AddFuncardFragment;
import com.quavorix.app.ui.funcards.AddFuncardFragment_MembersInjector;
import com.quavorix.app.ui.funcards.FuncardCheckoutFragment;
import com.quavorix.app.ui.funcards.FuncardCheckoutFragment_MembersInjector;
import com.quavorix.app.ui.funcards.FuncardDetailFragment;
import com.quavorix.app.ui.funcards.FuncardDetailFragment_MembersInjector;
import com.quavorix.app.ui.funcards.FuncardReloadBottomSheetFragment;
import com.quavorix.app.ui.funcards.FuncardReloadBottomSheetFragment_MembersInjector;
import com.quavorix.app.ui.funcards.FuncardRingBottomSheetFragment;
import com.quavorix.app.ui.funcards.FuncardRingBottomSheetFragment_MembersInjector;
import com.quavorix.app.ui.funcards.FuncardsFragment;
import com.quavorix.app.ui.funcards.FuncardsFragment_MembersInjector;
import com.quavorix.app.ui.funcards.ScanFuncardFragment;
import com.quavorix.app.ui.funcards.ScanFuncardFragment_MembersInjector;
import com.quavorix.app.ui.home.ActivityOfferFragment;
import com.quavorix.app.ui.home.ActivityOfferFragment_MembersInjector;
import com.quavorix.app.ui.home.BarcodeOverlayFragment;
import com.quavorix.app.ui.home.BarcodeOverlayFragment_MembersInjector;
import com.quavorix.app.ui.home.HomeFragment;
import com.quavorix.app.ui.home.HomeFragment_MembersInjector;
import com.quavorix.app.ui.home.OfferFragment;
import com.quavorix.app.ui.home.OfferFragment_MembersInjector;
import com.quavorix.app.ui.home.OfferOverlayFragment;
import com.quavorix.app.ui.home.OfferOverlayFragment_MembersInjector;
import com.quavorix.app.ui.login.LoginCTAFragment;
import com.quavorix.app.ui.login.LoginFlowFragment;
import com.quavorix.app.ui.login.LoginFlowFragment_MembersInjector;
import com.quavorix.app.ui.mycenter.MyMainEventFragment;
import com.quavorix.app.ui.mycenter.MyMainEventFragment_MembersInjector;
import com.quavorix.app.updater.Updater;
import com.quavorix.app.updater.Updater_MembersInjector;
import com.quavorix.app.util.Utility;
import com.quavorix.app.util.Utility_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The component is final and has no public constructor, so an instance comes only from the nested
 * Factory. It keeps no fields of its targets and holds only modules, the Context and providers.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAppComponent implements AppComponent {
  // Kept because the view-model getters below pass these modules to static provide methods on
  // every request. AppModule is not stored, since only the factories wired in initialize use it.
  private final MainEventAPIModule mainEventAPIModule;

  private final FirebaseAPIModule firebaseAPIModule;

  // The Context given to Factory.create. Field injections of Context read it directly.
  // contextProvider wraps the same object for the database factory, so both routes deliver one
  // Context.
  private final Context context;

  // Each Provider field is set once in initialize and only read after that. All but
  // contextProvider are DoubleCheck wrappers, so get() hands back one shared instance per
  // component.
  private Provider<ZenvotoAPI> provideZenvotoAPIProvider;

  private Provider<Utility> provideUtilityProvider;

  // Lets the Context reach factories that take a Provider; its get() returns the very object
  // passed to the constructor.
  private Provider<Context> contextProvider;

  private Provider<MainEventAPI> provideMainEventAPIProvider;

  private Provider<FirebaseAPI> provideFirebaseAPIProvider;

  private Provider<BeaconScanner> provideBeaconScannerProvider;

  // Holds the single Room database. All seven DAO providers below draw from it, so every DAO
  // shares one database per component.
  private Provider<AppRoomDatabase> provideAppRoomDatabaseProvider;

  // The Firebase-side DAOs and repositories come in pairs, and each repository takes the DAO of
  // the same name.
  private Provider<ActiveOfferDaoFB> provideActiveOfferDaoFBProvider;

  private Provider<ActiveOfferRepositoryFB> provideActiveOfferRepositoryFBProvider;

  private Provider<CenterDaoFB> provideCenterDaoFBProvider;

  private Provider<CentersRepositoryFB> provideCentersRepositoryFBProvider;

  private Provider<ActivityDaoFB> provideActivityDaoFBProvider;

  private Provider<ActivityRepositoryFB> provideActivityRepositoryFBProvider;

  private Provider<LocationDaoFB> provideLocationDaoFBProvider;

  private Provider<LocationRepositoryFB> provideLocationRepositoryFBProvider;

  private Provider<ItineraryDaoFB> provideItineraryDaoFBProvider;

  private Provider<ItineraryRepositoryFB> provideItineraryRepositoryFBProvider;

  // These MainEventAPIModule bindings use the same database but their own DAOs. CentersRepository
  // here is separate from CentersRepositoryFB and feeds a separate CentersViewModel.
  private Provider<CenterDao> provideCenterDaoProvider;

  private Provider<CentersRepository> provideCentersRepositoryProvider;

  private Provider<FuncardDao> provideFuncardDaoProvider;

  private Provider<FuncardRepository> provideFuncardRepositoryProvider;

  // The modules and context are stored before initialize runs, because the view-model getters read
  // the fields later. initialize itself takes the parameters.
  private DaggerAppComponent(AppModule appModuleParam, MainEventAPIModule mainEventAPIModuleParam,
      FirebaseAPIModule firebaseAPIModuleParam, Context contextParam) {
    this.mainEventAPIModule = mainEventAPIModuleParam;
    this.firebaseAPIModule = firebaseAPIModuleParam;
    this.context = contextParam;
    // Running initialize inside the constructor means a component returned by the factory has
    // every provider set before any inject call can reach it.
    initialize(appModuleParam, mainEventAPIModuleParam, firebaseAPIModuleParam, contextParam);

  }

  // Callers build the component with factory().create(context); there is no other way in.
  public static AppComponent.Factory factory() {
    return new DaggerAppComponent.Factory();
  }

  // View models are not cached here. Every call runs the module's provide method again, with the
  // shared repository as argument, so whether two targets share a view model object is up to the
  // module. Take MainActivity and then HomeFragment: the getter runs twice, but
  // provideActiveOfferRepositoryFBProvider.get() returns the same repository both times.
  private ActiveOfferViewModelFB getActiveOfferViewModelFB() {
    return FirebaseAPIModule_ProvideActiveOfferViewModelFBFactory.provideActiveOfferViewModelFB(firebaseAPIModule, provideActiveOfferRepositoryFBProvider.get());
  }

  // Firebase-backed centers view model. It goes to the login-flow fragments,
  // SelectMainEventFragment, BookDetailFragment and both center-selection fragments, and is
  // distinct from getCentersViewModel.
  private CentersViewModelFB getCentersViewModelFB() {
    return FirebaseAPIModule_ProvideCentersViewModelFBFactory.provideCentersViewModelFB(firebaseAPIModule, provideCentersRepositoryFBProvider.get());
  }

  // Called by more helpers than any other getter. Each call is a new trip to the module, though
  // the underlying ActivityRepositoryFB is shared.
  private ActivityViewModelFB getActivityViewModelFB() {
    return FirebaseAPIModule_ProvideActivityViewModelFBFactory.provideActivityViewModelFB(firebaseAPIModule, provideActivityRepositoryFBProvider.get());
  }

  // HomeFragment is the only caller.
  private LocationViewModelFB getLocationViewModelFB() {
    return FirebaseAPIModule_ProvideLocationViewModelFBFactory.provideLocationViewModelFB(firebaseAPIModule, provideLocationRepositoryFBProvider.get());
  }

  private ItineraryViewModelFB getItineraryViewModelFB() {
    return FirebaseAPIModule_ProvideItineraryViewModelFBFactory.provideItineraryViewModelFB(firebaseAPIModule, provideItineraryRepositoryFBProvider.get());
  }

  // Centers view model over the MainEventAPI-side CentersRepository. FuncardDetailFragment is the
  // only target that receives it.
  private CentersViewModel getCentersViewModel() {
    return MainEventAPIModule_ProvideCentersViewModelFactory.provideCentersViewModel(mainEventAPIModule, provideCentersRepositoryProvider.get());
  }

  // Only FuncardsFragment gets this view model. Its first call also triggers the whole funcard
  // repository chain if nothing has built it yet.
  private FuncardViewModel getFuncardViewModel() {
    return MainEventAPIModule_ProvideFuncardViewModelFactory.provideFuncardViewModel(mainEventAPIModule, provideFuncardRepositoryProvider.get());
  }

  // Wires the providers in dependency order: each factory receives Provider fields assigned on
  // earlier lines. Moving a line above one it depends on would give the factory a field that is
  // still null. Nothing is built here; objects appear only when a provider's get() is first
  // called.
  private void initialize(final AppModule appModuleParam,
      final MainEventAPIModule mainEventAPIModuleParam,
      final FirebaseAPIModule firebaseAPIModuleParam, final Context contextParam) {
    // ZenvotoAPI, Utility, MainEventAPI, FirebaseAPI and BeaconScanner depend only on AppModule,
    // so their relative order does not matter.
    this.provideZenvotoAPIProvider = DoubleCheck.provider(AppModule_ProvideZenvotoAPIFactory.create(appModuleParam));
    this.provideUtilityProvider = DoubleCheck.provider(AppModule_ProvideUtilityFactory.create(appModuleParam));
    // Must come before the database line, which passes contextProvider to its factory.
    this.contextProvider = InstanceFactory.create(contextParam);
    this.provideMainEventAPIProvider = DoubleCheck.provider(AppModule_ProvideMainEventAPIFactory.create(appModuleParam));
    this.provideFirebaseAPIProvider = DoubleCheck.provider(AppModule_ProvideFirebaseAPIFactory.create(appModuleParam));
    this.provideBeaconScannerProvider = DoubleCheck.provider(AppModule_ProvideBeaconScannerFactory.create(appModuleParam));
    // The database needs the context. DoubleCheck keeps it to one instance per component however
    // many DAOs ask.
    this.provideAppRoomDatabaseProvider = DoubleCheck.provider(AppModule_ProvideAppRoomDatabaseFactory.create(appModuleParam, contextProvider));
    // DAO providers get the database provider rather than a database, so the database is built
    // only when some DAO is first resolved.
    this.provideActiveOfferDaoFBProvider = DoubleCheck.provider(FirebaseAPIModule_ProvideActiveOfferDaoFBFactory.create(firebaseAPIModuleParam, provideAppRoomDatabaseProvider));
    // The first provideActiveOfferRepositoryFBProvider.get() resolves FirebaseAPI, Utility and the
    // DAO, which in turn resolves the database, and keeps the resulting repository. A second get()
    // returns that stored repository without touching the module.
    this.provideActiveOfferRepositoryFBProvider = DoubleCheck.provider(FirebaseAPIModule_ProvideActiveOfferRepositoryFBFactory.create(firebaseAPIModuleParam, provideFirebaseAPIProvider, provideUtilityProvider, provideActiveOfferDaoFBProvider));
    this.provideCenterDaoFBProvider = DoubleCheck.provider(FirebaseAPIModule_ProvideCenterDaoFBFactory.create(firebaseAPIModuleParam, provideAppRoomDatabaseProvider));
    // Of the Firebase-side repositories, only the centers one also takes the MainEventAPI
    // provider.
    this.provideCentersRepositoryFBProvider = DoubleCheck.provider(FirebaseAPIModule_ProvideCentersRepositoryFBFactory.create(firebaseAPIModuleParam, provideMainEventAPIProvider, provideFirebaseAPIProvider, provideUtilityProvider, provideCenterDaoFBProvider));
    this.provideActivityDaoFBProvider = DoubleCheck.provider(FirebaseAPIModule_ProvideActivityDaoFBFactory.create(firebaseAPIModuleParam, provideAppRoomDatabaseProvider));
    this.provideActivityRepositoryFBProvider = DoubleCheck.provider(FirebaseAPIModule_ProvideActivityRepositoryFBFactory.create(firebaseAPIModuleParam, provideFirebaseAPIProvider, provideUtilityProvider, provideActivityDaoFBProvider));
    this.provideLocationDaoFBProvider = DoubleCheck.provider(FirebaseAPIModule_ProvideLocationDaoFBFactory.create(firebaseAPIModuleParam, provideAppRoomDatabaseProvider));
    this.provideLocationRepositoryFBProvider = DoubleCheck.provider(FirebaseAPIModule_ProvideLocationRepositoryFBFactory.create(firebaseAPIModuleParam, provideFirebaseAPIProvider, provideUtilityProvider, provideLocationDaoFBProvider));
    this.provideItineraryDaoFBProvider = DoubleCheck.provider(FirebaseAPIModule_ProvideItineraryDaoFBFactory.create(firebaseAPIModuleParam, provideAppRoomDatabaseProvider));
    this.provideItineraryRepositoryFBProvider = DoubleCheck.provider(FirebaseAPIModule_ProvideItineraryRepositoryFBFactory.create(firebaseAPIModuleParam, provideFirebaseAPIProvider, provideUtilityProvider, provideItineraryDaoFBProvider));
    // Uses the MainEventAPIModule passed in, which is the same object the constructor kept for the
    // later view-model getters.
    this.provideCenterDaoProvider = DoubleCheck.provider(MainEventAPIModule_ProvideCenterDaoFactory.create(mainEventAPIModuleParam, provideAppRoomDatabaseProvider));
    // CentersRepository takes MainEventAPI and its DAO but no Utility; FuncardRepository on the
    // next lines takes all three.
    this.provideCentersRepositoryProvider = DoubleCheck.provider(MainEventAPIModule_ProvideCentersRepositoryFactory.create(mainEventAPIModuleParam, provideMainEventAPIProvider, provideCenterDaoProvider));
    this.provideFuncardDaoProvider = DoubleCheck.provider(MainEventAPIModule_ProvideFuncardDaoFactory.create(mainEventAPIModuleParam, provideAppRoomDatabaseProvider));
    this.provideFuncardRepositoryProvider = DoubleCheck.provider(MainEventAPIModule_ProvideFuncardRepositoryFactory.create(mainEventAPIModuleParam, provideMainEventAPIProvider, provideUtilityProvider, provideFuncardDaoProvider));
  }

  // These overloads implement AppComponent and forward to private helpers of matching name. Java
  // picks the overload from the argument's declared type at compile time. So a HomeFragment held
  // in a LoginFlowFragment variable goes through inject(LoginFlowFragment) and misses its
  // activity, location and itinerary view models.
  @Override
  public void inject(MainEventApplication mainEventApplication) {
    // The helper's return value is dropped; the object passed in is filled in place.
    injectMainEventApplication(mainEventApplication);
  }

  @Override
  public void inject(Utility utility) {
    // Utility is an injection target as well as a provided singleton. This path gives it only the
    // Context.
    injectUtility(utility);
  }

  @Override
  public void inject(Updater updater) {
    // Updater gets only the shared Utility.
    injectUpdater(updater);
  }

  @Override
  public void inject(MainEventAPI mainEventAPI) {
    // MainEventAPI also appears as a provided singleton. This overload fills whatever instance the
    // caller passes.
    injectMainEventAPI(mainEventAPI);
  }

  @Override
  public void inject(FirebaseAPI firebaseAPI) {
    // FirebaseAPI is filled here with Context, Utility and the MainEventAPI singleton.
    injectFirebaseAPI(firebaseAPI);
  }

  @Override
  public void inject(ZenvotoAPI zenvotoAPI) {
    injectZenvotoAPI(zenvotoAPI);
  }

  @Override
  public void inject(BeaconScanner beaconScanner) {
    // BeaconScanner gets only the Context on this path. MainActivity's scanner comes from
    // provideBeaconScannerProvider instead.
    injectBeaconScanner(beaconScanner);
  }

  @Override
  public void inject(HostCardEmulatorService hostCardEmulatorService) {
    // The NFC emulation service receives only Utility.
    injectHostCardEmulatorService(hostCardEmulatorService);
  }

  @Override
  public void inject(FirebaseMessagingService firebaseMessagingService) {
    // Android creates this messaging service, so its fields arrive only through this call.
    injectFirebaseMessagingService(firebaseMessagingService);
  }

  @Override
  public void inject(CentersItemsAdapter centersItemsAdapter) {
    // Unlike the other targets, the adapter is not an activity, fragment or service; it takes only
    // Utility.
    injectCentersItemsAdapter(centersItemsAdapter);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    // Splash, sign-in and main activities each have their own helper, with differing sets of
    // fields.
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(SignInActivity signInActivity) {
    injectSignInActivity(signInActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  // HomeFragment needs the subtype overload to get its three extra view models.
  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(ExperiencesDetailFragment experiencesDetailFragment) {
    injectExperiencesDetailFragment(experiencesDetailFragment);
  }

  @Override
  public void inject(MyMainEventFragment myMainEventFragment) {
    injectMyMainEventFragment(myMainEventFragment);
  }

  @Override
  public void inject(AccountFragment accountFragment) {
    injectAccountFragment(accountFragment);
  }

  @Override
  public void inject(ItinerariesFragment itinerariesFragment) {
    injectItinerariesFragment(itinerariesFragment);
  }

  @Override
  public void inject(AppSettingsFragment appSettingsFragment) {
    injectAppSettingsFragment(appSettingsFragment);
  }

  @Override
  public void inject(FAQFragment faqFragment) {
    injectFAQFragment(faqFragment);
  }

  @Override
  public void inject(PersonalDetailsFragment personalDetailsFragment) {
    injectPersonalDetailsFragment(personalDetailsFragment);
  }

  @Override
  public void inject(LegalFragment legalFragment) {
    injectLegalFragment(legalFragment);
  }

  // LoginCTAFragment has no injector of its own and receives only the LoginFlowFragment fields.
  @Override
  public void inject(LoginCTAFragment loginCTAFragment) {
    injectLoginCTAFragment(loginCTAFragment);
  }

  @Override
  public void inject(LoginFlowFragment loginFlowFragment) {
    injectLoginFlowFragment(loginFlowFragment);
  }

  @Override
  public void inject(AddFuncardFragment addFuncardFragment) {
    injectAddFuncardFragment(addFuncardFragment);
  }

  @Override
  public void inject(AddFuncardCTAFragment addFuncardCTAFragment) {
    injectAddFuncardCTAFragment(addFuncardCTAFragment);
  }

  @Override
  public void inject(ContactUsFragment contactUsFragment) {
    injectContactUsFragment(contactUsFragment);
  }

  @Override
  public void inject(FuncardDetailFragment funcardDetailFragment) {
    injectFuncardDetailFragment(funcardDetailFragment);
  }

  @Override
  public void inject(FuncardReloadBottomSheetFragment funcardReloadBottomSheetFragment) {
    injectFuncardReloadBottomSheetFragment(funcardReloadBottomSheetFragment);
  }

  @Override
  public void inject(FuncardRingBottomSheetFragment funcardRingBottomSheetFragment) {
    injectFuncardRingBottomSheetFragment(funcardRingBottomSheetFragment);
  }

  @Override
  public void inject(SelectMainEventFragment selectMainEventFragment) {
    injectSelectMainEventFragment(selectMainEventFragment);
  }

  @Override
  public void inject(FuncardsFragment funcardsFragment) {
    injectFuncardsFragment(funcardsFragment);
  }

  @Override
  public void inject(BookBowlingPlanFragment bookBowlingPlanFragment) {
    injectBookBowlingPlanFragment(bookBowlingPlanFragment);
  }

  @Override
  public void inject(BookStoryroomPlanFragment bookStoryroomPlanFragment) {
    injectBookStoryroomPlanFragment(bookStoryroomPlanFragment);
  }

  // SelectCenterForBowlingFragment has its own overload, but its helper uses the
  // SelectCenterForBookingFragment injector.
  @Override
  public void inject(SelectCenterForBowlingFragment selectCenterForBowlingFragment) {
    injectSelectCenterForBowlingFragment(selectCenterForBowlingFragment);
  }

  @Override
  public void inject(BookPayFragment bookPayFragment) {
    injectBookPayFragment(bookPayFragment);
  }

  @Override
  public void inject(BookTimeFragment bookTimeFragment) {
    injectBookTimeFragment(bookTimeFragment);
  }

  @Override
  public void inject(BookAddonsFragment bookAddonsFragment) {
    injectBookAddonsFragment(bookAddonsFragment);
  }

  @Override
  public void inject(BookDetailFragment bookDetailFragment) {
    injectBookDetailFragment(bookDetailFragment);
  }

  @Override
  public void inject(MenuFragment menuFragment) {
    injectMenuFragment(menuFragment);
  }

  @Override
  public void inject(BookCheckoutFragment bookCheckoutFragment) {
    injectBookCheckoutFragment(bookCheckoutFragment);
  }

  @Override
  public void inject(SelectCenterForBookingFragment selectCenterForBookingFragment) {
    injectSelectCenterForBookingFragment(selectCenterForBookingFragment);
  }

  @Override
  public void inject(BithdayEventFragment bithdayEventFragment) {
    injectBithdayEventFragment(bithdayEventFragment);
  }

  @Override
  public void inject(FuncardCheckoutFragment funcardCheckoutFragment) {
    injectFuncardCheckoutFragment(funcardCheckoutFragment);
  }

  @Override
  public void inject(PartyEventFragment partyEventFragment) {
    injectPartyEventFragment(partyEventFragment);
  }

  @Override
  public void inject(VirtualEventFragment virtualEventFragment) {
    injectVirtualEventFragment(virtualEventFragment);
  }

  @Override
  public void inject(AboutUsFragment aboutUsFragment) {
    injectAboutUsFragment(aboutUsFragment);
  }

  @Override
  public void inject(CreateTicketFragment createTicketFragment) {
    injectCreateTicketFragment(createTicketFragment);
  }

  @Override
  public void inject(OfferOverlayFragment offerOverlayFragment) {
    injectOfferOverlayFragment(offerOverlayFragment);
  }

  @Override
  public void inject(BarcodeOverlayFragment barcodeOverlayFragment) {
    injectBarcodeOverlayFragment(barcodeOverlayFragment);
  }

  @Override
  public void inject(VirtualDetailFragment virtualDetailFragment) {
    injectVirtualDetailFragment(virtualDetailFragment);
  }

  @Override
  public void inject(BookContactFragment bookContactFragment) {
    injectBookContactFragment(bookContactFragment);
  }

  @Override
  public void inject(ScanFuncardFragment scanFuncardFragment) {
    injectScanFuncardFragment(scanFuncardFragment);
  }

  @Override
  public void inject(OfferFragment offerFragment) {
    injectOfferFragment(offerFragment);
  }

  @Override
  public void inject(ActivityOfferFragment activityOfferFragment) {
    injectActivityOfferFragment(activityOfferFragment);
  }

  // The first call builds the ZenvotoAPI singleton. Later injections into fragments receive that
  // same object.
  private MainEventApplication injectMainEventApplication(MainEventApplication instance) {
    MainEventApplication_MembersInjector.injectZenvotoAPI(instance, provideZenvotoAPIProvider.get());
    return instance;
  }

  private Utility injectUtility(Utility instance) {
    // Reads the stored context field rather than contextProvider; the two yield the same object.
    Utility_MembersInjector.injectContext(instance, context);
    return instance;
  }

  private Updater injectUpdater(Updater instance) {
    // Returns the component's shared Utility. Whichever caller asks first triggers its creation
    // through AppModule.
    Updater_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    return instance;
  }

  private MainEventAPI injectMainEventAPI(MainEventAPI instance) {
    // Fields are written after the object already exists, so its constructor cannot use them.
    MainEventAPI_MembersInjector.injectContext(instance, context);
    MainEventAPI_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    return instance;
  }

  private FirebaseAPI injectFirebaseAPI(FirebaseAPI instance) {
    FirebaseAPI_MembersInjector.injectContext(instance, context);
    FirebaseAPI_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    // Resolving provideMainEventAPIProvider here builds the MainEventAPI singleton if nothing has
    // asked for it yet.
    FirebaseAPI_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    return instance;
  }

  // Like the other provided singletons, ZenvotoAPI gets its Utility field only through this
  // overload.
  private ZenvotoAPI injectZenvotoAPI(ZenvotoAPI instance) {
    ZenvotoAPI_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    return instance;
  }

  private BeaconScanner injectBeaconScanner(BeaconScanner instance) {
    // Uses the same Context object that Utility, MainEventAPI and FirebaseAPI receive.
    BeaconScanner_MembersInjector.injectContext(instance, context);
    return instance;
  }

  private HostCardEmulatorService injectHostCardEmulatorService(HostCardEmulatorService instance) {
    // The service gets the same Utility instance as the activities and fragments.
    HostCardEmulatorService_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    return instance;
  }

  private FirebaseMessagingService injectFirebaseMessagingService(FirebaseMessagingService instance) {
    FirebaseMessagingService_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    // The messaging service receives the MainEventAPI and FirebaseAPI singletons, the same objects
    // the activities get.
    FirebaseMessagingService_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    FirebaseMessagingService_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  private CentersItemsAdapter injectCentersItemsAdapter(CentersItemsAdapter instance) {
    // The adapter takes Utility alone, with no API client or view model.
    CentersItemsAdapter_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // SplashActivity takes the same three singletons as the messaging service.
    SplashActivity_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    SplashActivity_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    SplashActivity_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  private SignInActivity injectSignInActivity(SignInActivity instance) {
    // The sign-in screen receives only FirebaseAPI.
    SignInActivity_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  // MainActivity is the only target that receives the BeaconScanner. Its active-offer view model
  // comes from a separate getter call, not the one HomeFragment later makes.
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    MainActivity_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    MainActivity_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    MainActivity_MembersInjector.injectBeaconScanner(instance, provideBeaconScannerProvider.get());
    MainActivity_MembersInjector.injectActiveOfferViewModel(instance, getActiveOfferViewModelFB());
    return instance;
  }

  // Uses LoginFlowFragment's injector first, which compiles only because HomeFragment is a
  // LoginFlowFragment. Supertype fields are set first, then HomeFragment's own. Five Firebase-side
  // getters run, so five module provide calls happen per injection.
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    LoginFlowFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    LoginFlowFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    LoginFlowFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    LoginFlowFragment_MembersInjector.injectCentersViewModel(instance, getCentersViewModelFB());
    LoginFlowFragment_MembersInjector.injectActiveOfferViewModel(instance, getActiveOfferViewModelFB());
    HomeFragment_MembersInjector.injectActivityViewModel(instance, getActivityViewModelFB());
    // HomeFragment is the only target that receives a location view model.
    HomeFragment_MembersInjector.injectLocationViewModel(instance, getLocationViewModelFB());
    HomeFragment_MembersInjector.injectItineraryViewModelFB(instance, getItineraryViewModelFB());
    return instance;
  }

  // A direct ZenvotoAPI user alongside FuncardsFragment and the application.
  private ExperiencesDetailFragment injectExperiencesDetailFragment(
      ExperiencesDetailFragment instance) {
    // Of the ZenvotoAPI holders, this fragment pairs it with FirebaseAPI, Utility and the activity
    // view model but no MainEventAPI.
    ExperiencesDetailFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    ExperiencesDetailFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    ExperiencesDetailFragment_MembersInjector.injectZenvotoAPI(instance, provideZenvotoAPIProvider.get());
    ExperiencesDetailFragment_MembersInjector.injectActivityViewModel(instance, getActivityViewModelFB());
    return instance;
  }

  // Takes the same five kinds of dependency as ItinerariesFragment: three singletons plus activity
  // and itinerary view models.
  private MyMainEventFragment injectMyMainEventFragment(MyMainEventFragment instance) {
    MyMainEventFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    MyMainEventFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    MyMainEventFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    MyMainEventFragment_MembersInjector.injectActivityViewModel(instance, getActivityViewModelFB());
    MyMainEventFragment_MembersInjector.injectItineraryViewModelFB(instance, getItineraryViewModelFB());
    return instance;
  }

  // AccountFragment is also a LoginFlowFragment. Beyond the inherited fields it adds only the
  // itinerary view model.
  private AccountFragment injectAccountFragment(AccountFragment instance) {
    LoginFlowFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    LoginFlowFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    LoginFlowFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    LoginFlowFragment_MembersInjector.injectCentersViewModel(instance, getCentersViewModelFB());
    LoginFlowFragment_MembersInjector.injectActiveOfferViewModel(instance, getActiveOfferViewModelFB());
    AccountFragment_MembersInjector.injectItineraryViewModelFB(instance, getItineraryViewModelFB());
    return instance;
  }

  private ItinerariesFragment injectItinerariesFragment(ItinerariesFragment instance) {
    // The getter calls at the end each reach the module again; the itinerary and activity
    // repositories underneath are shared singletons.
    ItinerariesFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    ItinerariesFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    ItinerariesFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    ItinerariesFragment_MembersInjector.injectActivityViewModel(instance, getActivityViewModelFB());
    ItinerariesFragment_MembersInjector.injectItineraryViewModelFB(instance, getItineraryViewModelFB());
    return instance;
  }

  // Sets MainEventAPI before Utility, unlike most helpers. Each value comes from its own provider,
  // so the same objects arrive either way.
  private AppSettingsFragment injectAppSettingsFragment(AppSettingsFragment instance) {
    AppSettingsFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    AppSettingsFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    AppSettingsFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  private FAQFragment injectFAQFragment(FAQFragment instance) {
    // FAQ, personal-details and app-settings fragments receive the same three singletons and no
    // view model.
    FAQFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    FAQFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    FAQFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  private PersonalDetailsFragment injectPersonalDetailsFragment(PersonalDetailsFragment instance) {
    PersonalDetailsFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    PersonalDetailsFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    PersonalDetailsFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  private LegalFragment injectLegalFragment(LegalFragment instance) {
    // LegalFragment gets the two API clients but no Utility.
    LegalFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    LegalFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  private LoginCTAFragment injectLoginCTAFragment(LoginCTAFragment instance) {
    // The same five calls as the LoginFlowFragment helper below, because LoginCTAFragment adds no
    // injected fields of its own.
    LoginFlowFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    LoginFlowFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    LoginFlowFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    LoginFlowFragment_MembersInjector.injectCentersViewModel(instance, getCentersViewModelFB());
    LoginFlowFragment_MembersInjector.injectActiveOfferViewModel(instance, getActiveOfferViewModelFB());
    return instance;
  }

  private LoginFlowFragment injectLoginFlowFragment(LoginFlowFragment instance) {
    // Login-flow fragments get both the Firebase centers view model and the active-offer view
    // model, each from a fresh getter call.
    LoginFlowFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    LoginFlowFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    LoginFlowFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    LoginFlowFragment_MembersInjector.injectCentersViewModel(instance, getCentersViewModelFB());
    LoginFlowFragment_MembersInjector.injectActiveOfferViewModel(instance, getActiveOfferViewModelFB());
    return instance;
  }

  private AddFuncardFragment injectAddFuncardFragment(AddFuncardFragment instance) {
    // Both add-funcard fragments take the same three singletons.
    AddFuncardFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    AddFuncardFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    AddFuncardFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  private AddFuncardCTAFragment injectAddFuncardCTAFragment(AddFuncardCTAFragment instance) {
    AddFuncardCTAFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    AddFuncardCTAFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    AddFuncardCTAFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  private ContactUsFragment injectContactUsFragment(ContactUsFragment instance) {
    // Like several other targets further down, this fragment receives only FirebaseAPI.
    ContactUsFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  private FuncardDetailFragment injectFuncardDetailFragment(FuncardDetailFragment instance) {
    FuncardDetailFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    FuncardDetailFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    FuncardDetailFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    // Uses getCentersViewModel, the MainEventAPI-side variant backed by CentersRepository rather
    // than CentersRepositoryFB.
    FuncardDetailFragment_MembersInjector.injectCentersViewModel(instance, getCentersViewModel());
    return instance;
  }

  private FuncardReloadBottomSheetFragment injectFuncardReloadBottomSheetFragment(
      FuncardReloadBottomSheetFragment instance) {
    // The reload and ring bottom sheets take identical sets of singletons.
    FuncardReloadBottomSheetFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    FuncardReloadBottomSheetFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    FuncardReloadBottomSheetFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  private FuncardRingBottomSheetFragment injectFuncardRingBottomSheetFragment(
      FuncardRingBottomSheetFragment instance) {
    FuncardRingBottomSheetFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    FuncardRingBottomSheetFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    FuncardRingBottomSheetFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  private SelectMainEventFragment injectSelectMainEventFragment(SelectMainEventFragment instance) {
    SelectMainEventFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    SelectMainEventFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    SelectMainEventFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    // SelectMainEventFragment receives the Firebase centers view model but no active-offer view
    // model.
    SelectMainEventFragment_MembersInjector.injectCentersViewModel(instance, getCentersViewModelFB());
    return instance;
  }

  private FuncardsFragment injectFuncardsFragment(FuncardsFragment instance) {
    FuncardsFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    FuncardsFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    FuncardsFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    // ZenvotoAPI comes from the same DoubleCheck provider the application uses, so this fragment
    // shares its instance.
    FuncardsFragment_MembersInjector.injectZenvotoAPI(instance, provideZenvotoAPIProvider.get());
    // The first call resolves FuncardRepository, which can build MainEventAPI, Utility, FuncardDao
    // and the database if none exist yet, so this line can be the costly one.
    FuncardsFragment_MembersInjector.injectFuncardViewModel(instance, getFuncardViewModel());
    return instance;
  }

  private BookBowlingPlanFragment injectBookBowlingPlanFragment(BookBowlingPlanFragment instance) {
    // The bowling and storyroom plan fragments take the same four dependencies.
    BookBowlingPlanFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    BookBowlingPlanFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    BookBowlingPlanFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    BookBowlingPlanFragment_MembersInjector.injectActivityViewModel(instance, getActivityViewModelFB());
    return instance;
  }

  private BookStoryroomPlanFragment injectBookStoryroomPlanFragment(
      BookStoryroomPlanFragment instance) {
    BookStoryroomPlanFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    BookStoryroomPlanFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    BookStoryroomPlanFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    BookStoryroomPlanFragment_MembersInjector.injectActivityViewModel(instance, getActivityViewModelFB());
    return instance;
  }

  private SelectCenterForBowlingFragment injectSelectCenterForBowlingFragment(
      SelectCenterForBowlingFragment instance) {
    // Written entirely through the booking-selection injector, which requires
    // SelectCenterForBowlingFragment to be a SelectCenterForBookingFragment. It receives the same
    // five values as that fragment.
    SelectCenterForBookingFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    SelectCenterForBookingFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    SelectCenterForBookingFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    // The two view models come from separate getter calls, so the centers and activity modules are
    // each asked once per injection.
    SelectCenterForBookingFragment_MembersInjector.injectCentersViewModel(instance, getCentersViewModelFB());
    SelectCenterForBookingFragment_MembersInjector.injectActivityViewModel(instance, getActivityViewModelFB());
    return instance;
  }

  private BookPayFragment injectBookPayFragment(BookPayFragment instance) {
    // The payment step takes the activity view model and the three singletons.
    BookPayFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    BookPayFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    BookPayFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    BookPayFragment_MembersInjector.injectActivityViewModel(instance, getActivityViewModelFB());
    return instance;
  }

  private BookTimeFragment injectBookTimeFragment(BookTimeFragment instance) {
    // The time step gets no view model.
    BookTimeFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    BookTimeFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    BookTimeFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  private BookAddonsFragment injectBookAddonsFragment(BookAddonsFragment instance) {
    // The add-ons step matches the payment step's four dependencies.
    BookAddonsFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    BookAddonsFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    BookAddonsFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    BookAddonsFragment_MembersInjector.injectActivityViewModel(instance, getActivityViewModelFB());
    return instance;
  }

  private BookDetailFragment injectBookDetailFragment(BookDetailFragment instance) {
    BookDetailFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    BookDetailFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    BookDetailFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    // BookDetailFragment gets both the activity and Firebase centers view models, from two
    // separate getter calls.
    BookDetailFragment_MembersInjector.injectActivityViewModel(instance, getActivityViewModelFB());
    BookDetailFragment_MembersInjector.injectCentersViewModel(instance, getCentersViewModelFB());
    return instance;
  }

  private MenuFragment injectMenuFragment(MenuFragment instance) {
    // MenuFragment, BookCheckoutFragment, FuncardCheckoutFragment, PartyEventFragment,
    // AboutUsFragment and CreateTicketFragment each take only Utility and FirebaseAPI.
    MenuFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    MenuFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  private BookCheckoutFragment injectBookCheckoutFragment(BookCheckoutFragment instance) {
    BookCheckoutFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    BookCheckoutFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  private SelectCenterForBookingFragment injectSelectCenterForBookingFragment(
      SelectCenterForBookingFragment instance) {
    // Sets FirebaseAPI before MainEventAPI, unlike most helpers. The providers are independent, so
    // the delivered objects are unchanged.
    SelectCenterForBookingFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    SelectCenterForBookingFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    SelectCenterForBookingFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    SelectCenterForBookingFragment_MembersInjector.injectCentersViewModel(instance, getCentersViewModelFB());
    SelectCenterForBookingFragment_MembersInjector.injectActivityViewModel(instance, getActivityViewModelFB());
    return instance;
  }

  private BithdayEventFragment injectBithdayEventFragment(BithdayEventFragment instance) {
    // The birthday and virtual event fragments take the same three singletons.
    BithdayEventFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    BithdayEventFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    BithdayEventFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  private FuncardCheckoutFragment injectFuncardCheckoutFragment(FuncardCheckoutFragment instance) {
    FuncardCheckoutFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    FuncardCheckoutFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  private PartyEventFragment injectPartyEventFragment(PartyEventFragment instance) {
    PartyEventFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    PartyEventFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  private VirtualEventFragment injectVirtualEventFragment(VirtualEventFragment instance) {
    VirtualEventFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    VirtualEventFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    VirtualEventFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  private AboutUsFragment injectAboutUsFragment(AboutUsFragment instance) {
    AboutUsFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    AboutUsFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  private CreateTicketFragment injectCreateTicketFragment(CreateTicketFragment instance) {
    CreateTicketFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    CreateTicketFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  private OfferOverlayFragment injectOfferOverlayFragment(OfferOverlayFragment instance) {
    // The offer overlay gets both API clients but no Utility.
    OfferOverlayFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    OfferOverlayFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  private BarcodeOverlayFragment injectBarcodeOverlayFragment(BarcodeOverlayFragment instance) {
    BarcodeOverlayFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  private VirtualDetailFragment injectVirtualDetailFragment(VirtualDetailFragment instance) {
    // VirtualDetailFragment adds the activity view model to the three singletons.
    VirtualDetailFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    VirtualDetailFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    VirtualDetailFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    VirtualDetailFragment_MembersInjector.injectActivityViewModel(instance, getActivityViewModelFB());
    return instance;
  }

  private BookContactFragment injectBookContactFragment(BookContactFragment instance) {
    // The contact step of booking takes the three singletons only.
    BookContactFragment_MembersInjector.injectUtility(instance, provideUtilityProvider.get());
    BookContactFragment_MembersInjector.injectMainEventAPI(instance, provideMainEventAPIProvider.get());
    BookContactFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  private ScanFuncardFragment injectScanFuncardFragment(ScanFuncardFragment instance) {
    // The scan, offer and activity-offer fragments each take FirebaseAPI alone.
    ScanFuncardFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  private OfferFragment injectOfferFragment(OfferFragment instance) {
    OfferFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  private ActivityOfferFragment injectActivityOfferFragment(ActivityOfferFragment instance) {
    ActivityOfferFragment_MembersInjector.injectFirebaseAPI(instance, provideFirebaseAPIProvider.get());
    return instance;
  }

  // Each create call returns a new component with its own DoubleCheck providers. Two components
  // would therefore hold two databases and two sets of API clients.
  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(Context context) {
      // A null Context fails here with a NullPointerException, before any module or provider is
      // made.
      Preconditions.checkNotNull(context);
      // Modules are made with no-argument constructors inside the factory, so a caller cannot pass
      // in its own module instances.
      return new DaggerAppComponent(new AppModule(), new MainEventAPIModule(), new FirebaseAPIModule(), context);
    }
  }
}
