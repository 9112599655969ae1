/*
 * Declares the application-scoped Dagger graph that joins AppModule, MainEventAPIModule and
 * FirebaseAPIModule and passes their bindings to classes that code outside Dagger creates. A
 * caller builds the graph through the factory and supplies a Context, which becomes a binding the
 * modules can consume, as the database provider does. Each inject overload fills the @Inject
 * members of one concrete class. Those classes have to get this component and call inject on
 * themselves before they use any injected field. Providers marked @Singleton cache their result
 * inside the component object, so every class injected from the same component instance shares
 * those objects.
 */
package com.quavorix.app.di

import android.content.Context
import com.quavorix.app.MainActivity
import com.quavorix.app.MainEventApplication
import com.quavorix.app.SignInActivity
import com.quavorix.app.SplashActivity
import com.quavorix.app.beacons.BeaconScanner
import com.quavorix.app.network.ZenvotoAPI
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.nfc.HostCardEmulatorService
import com.quavorix.app.services.FirebaseMessagingService
import com.quavorix.app.ui.CentersItemsAdapter
import com.quavorix.app.ui.SelectCenterForBookingFragment
import com.quavorix.app.ui.SelectMainEventFragment
import com.quavorix.app.ui.account.AboutUsFragment
import com.quavorix.app.ui.account.AccountFragment
import com.quavorix.app.ui.account.AppSettingsFragment
import com.quavorix.app.ui.account.ContactUsFragment
import com.quavorix.app.ui.account.CreateTicketFragment
import com.quavorix.app.ui.account.FAQFragment
import com.quavorix.app.ui.account.ItinerariesFragment
import com.quavorix.app.ui.account.LegalFragment
import com.quavorix.app.ui.account.PersonalDetailsFragment
import com.quavorix.app.ui.booking.BookAddonsFragment
import com.quavorix.app.ui.booking.BookBowlingPlanFragment
import com.quavorix.app.ui.booking.BookCheckoutFragment
import com.quavorix.app.ui.booking.BookContactFragment
import com.quavorix.app.ui.booking.BookDetailFragment
import com.quavorix.app.ui.booking.BookPayFragment
import com.quavorix.app.ui.booking.BookStoryroomPlanFragment
import com.quavorix.app.ui.booking.BookTimeFragment
import com.quavorix.app.ui.booking.SelectCenterForBowlingFragment
import com.quavorix.app.ui.experiences.BithdayEventFragment
import com.quavorix.app.ui.experiences.ExperiencesDetailFragment
import com.quavorix.app.ui.experiences.MenuFragment
import com.quavorix.app.ui.experiences.PartyEventFragment
import com.quavorix.app.ui.experiences.VirtualDetailFragment
import com.quavorix.app.ui.experiences.VirtualEventFragment
import com.quavorix.app.ui.funcards.AddFuncardCTAFragment
import com.quavorix.app.ui.funcards.AddFuncardFragment
import com.quavorix.app.ui.funcards.FuncardCheckoutFragment
import com.quavorix.app.ui.funcards.FuncardDetailFragment
import com.quavorix.app.ui.funcards.FuncardReloadBottomSheetFragment
import com.quavorix.app.ui.funcards.FuncardRingBottomSheetFragment
import com.quavorix.app.ui.funcards.FuncardsFragment
import com.quavorix.app.ui.funcards.ScanFuncardFragment
import com.quavorix.app.ui.home.ActivityOfferFragment
import com.quavorix.app.ui.home.BarcodeOverlayFragment
import com.quavorix.app.ui.home.HomeFragment
import com.quavorix.app.ui.home.OfferFragment
import com.quavorix.app.ui.home.OfferOverlayFragment
import com.quavorix.app.ui.login.LoginCTAFragment
import com.quavorix.app.ui.login.LoginFlowFragment
import com.quavorix.app.ui.mycenter.MyMainEventFragment
import com.quavorix.app.updater.Updater
import com.quavorix.app.util.Utility
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, MainEventAPIModule::class, FirebaseAPIModule::class])
interface AppComponent {
    // This factory interface allows us to create an instance of the component passing the context
    @Component.Factory
    interface Factory {
        /**
         * Binds the given Context into the graph as is. This is how AppModule gets the Context it
         * hands to the Room database builder, so whichever Context is passed here is the one that
         * singleton database is built from.
         */
        fun create(@BindsInstance context: Context): AppComponent
    }

    // Define methods for injection
    fun inject(app: MainEventApplication)

    fun inject(activity: MainActivity)
    fun inject(splashActivity: SplashActivity)
    fun inject(signInActivity: SignInActivity)
    fun inject(mainEventAPI: MainEventAPI)
    fun inject(firebaseAPI: FirebaseAPI)
    fun inject(zenvotoAPI: ZenvotoAPI)
    fun inject(updater: Updater)
    fun inject(utility: Utility)
    fun inject(scanner: BeaconScanner)
    fun inject(cardService: HostCardEmulatorService)
    fun inject(centersAdapter: CentersItemsAdapter)

    // Fragments

    // Home
    fun inject(homeFragment: HomeFragment)

    // Account
    fun inject(accountFragment: AccountFragment)
    fun inject(personalDetailsFragment: PersonalDetailsFragment)
    fun inject(appSettingsFragment: AppSettingsFragment)
    fun inject(legalFragment: LegalFragment)
    fun inject(faqFragment: FAQFragment)
    fun inject(contactUsFragment: ContactUsFragment)
    fun inject(aboutFragment: AboutUsFragment)
    fun inject(itinerariesFragment: ItinerariesFragment)
    fun inject(createTicketFragment: CreateTicketFragment)

    // Funcards
    fun inject(fragment: FuncardsFragment)
    fun inject(fragment: FuncardRingBottomSheetFragment)
    fun inject(fragment: FuncardReloadBottomSheetFragment)
    fun inject(fragment: AddFuncardFragment)
    fun inject(fragment: ScanFuncardFragment)
    fun inject(fragment: AddFuncardCTAFragment)
    fun inject(fragment: FuncardDetailFragment)
    fun inject(fragment: FuncardCheckoutFragment)

    // Booking
    fun inject(bookContactFragment: BookContactFragment)
    fun inject(bookTimeFragment: BookTimeFragment)
    fun inject(bookCheckoutFragment: BookCheckoutFragment)
    fun inject(bookPayFragment: BookPayFragment)
    fun inject(bookAddonsFragment: BookAddonsFragment)

    // Booking - bowling
    fun inject(bookBowlingPlanFragment: BookBowlingPlanFragment)
    fun inject(selectCenterForBowlingFragment: SelectCenterForBowlingFragment)

    // Booking - storyroom
    fun inject(bookStoryroomPlanFragment: BookStoryroomPlanFragment)

    // My Center
    fun inject(myMainEventFragment: MyMainEventFragment)
    fun inject(fragment: SelectMainEventFragment)
    fun inject(fragment: BookDetailFragment)

    // Home
    fun inject(offerFragment: OfferFragment)
    fun inject(fragment: ActivityOfferFragment)
    fun inject(barcodeOverlayFragment: BarcodeOverlayFragment)
    fun inject(offerOverlayFragment: OfferOverlayFragment)
    fun inject(centerFragment: SelectCenterForBookingFragment)

    // Experiences
    fun inject(experiencesDetailFragment: ExperiencesDetailFragment)
    fun inject(partyEventFragment: PartyEventFragment)
    fun inject(birthdayEventFragment: BithdayEventFragment)
    fun inject(virtualEventFragment: VirtualEventFragment)
    fun inject(virtualDetailFragment: VirtualDetailFragment)
    fun inject(menuFragment: MenuFragment)

    // Services
    fun inject(fragment: FirebaseMessagingService)

    // Login
    fun inject(loginCTAFragment: LoginCTAFragment)
    fun inject(loginFlowFragment: LoginFlowFragment)
}
