/*
 * Wires the Firebase-backed data stacks for centers, activity offers, active offers, locations and
 * itineraries, and each one follows the same chain. A DAO taken from the singleton AppRoomDatabase
 * feeds a singleton repository, which then feeds a singleton view-model factory and an unscoped
 * view model. Every repository also receives the shared FirebaseAPI and Utility from AppModule,
 * and only the centers repository takes MainEventAPI as well. Dagger resolves this chain backwards
 * from whichever type is requested, so the order of the methods in this class has no effect.
 */
package com.quavorix.app.di

import com.quavorix.app.db.AppRoomDatabase
import com.quavorix.app.db.models.ActiveOfferDaoFB
import com.quavorix.app.db.models.ActivityDaoFB
import com.quavorix.app.db.models.CenterDaoFB
import com.quavorix.app.db.models.ItineraryDaoFB
import com.quavorix.app.db.models.LocationDaoFB
import com.quavorix.app.db.viewmodels.ActiveOfferRepositoryFB
import com.quavorix.app.db.viewmodels.ActiveOfferViewModelFB
import com.quavorix.app.db.viewmodels.ActiveOfferViewModelFactoryFB
import com.quavorix.app.db.viewmodels.ActivityRepositoryFB
import com.quavorix.app.db.viewmodels.ActivityViewModelFB
import com.quavorix.app.db.viewmodels.ActivityViewModelFactoryFB
import com.quavorix.app.db.viewmodels.CentersRepositoryFB
import com.quavorix.app.db.viewmodels.CentersViewModelFB
import com.quavorix.app.db.viewmodels.CentersViewModelFactoryFB
import com.quavorix.app.db.viewmodels.ItineraryRepositoryFB
import com.quavorix.app.db.viewmodels.ItineraryViewModelFB
import com.quavorix.app.db.viewmodels.ItineraryViewModelFactoryFB
import com.quavorix.app.db.viewmodels.LocationRepositoryFB
import com.quavorix.app.db.viewmodels.LocationViewModelFB
import com.quavorix.app.db.viewmodels.LocationViewModelFactoryFB
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.util.Utility
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class FirebaseAPIModule {

    // Centers - Firebase
    @Provides
    @Singleton
    fun provideCenterDaoFB(db: AppRoomDatabase): CenterDaoFB = db.centerDaoFB()

    /**
     * The factory is a singleton built around the singleton CentersRepositoryFB, so it receives
     * the same repository instance for the whole life of the component.
     */
    @Provides
    @Singleton
    fun provideCentersViewModelFactoryFB(centersRepository: CentersRepositoryFB): CentersViewModelFactoryFB = CentersViewModelFactoryFB(centersRepository)

    /**
     * This provider is unscoped, so each injection site gets a new CentersViewModelFB. Because it
     * is constructed directly here, it is not kept in any ViewModelStore, but it still shares the
     * singleton repository with every other instance.
     */
    @Provides
    fun provideCentersViewModelFB(centersRepository: CentersRepositoryFB): CentersViewModelFB = CentersViewModelFB(centersRepository)

    /**
     * Scoped, so the factory, every CentersViewModelFB and anything else that requests
     * CentersRepositoryFB share one instance, and through it one CenterDaoFB.
     */
    @Provides
    @Singleton
    fun provideCentersRepositoryFB(
        mainEventAPI: MainEventAPI,
        firebaseAPI: FirebaseAPI,
        utility: Utility,
        centerDao: CenterDaoFB
    ): CentersRepositoryFB = CentersRepositoryFB(
        mainEventAPI,
        firebaseAPI,
        utility,
        centerDao
    )

    // Activity Offers - Firebase
    @Provides
    @Singleton
    fun provideActivityDaoFB(db: AppRoomDatabase): ActivityDaoFB = db.activityDaoFB()

    @Provides
    @Singleton
    fun provideActivityViewModelFactoryFB(activityRepository: ActivityRepositoryFB): ActivityViewModelFactoryFB = ActivityViewModelFactoryFB(activityRepository)

    /**
     * Like the other view-model providers in this module, this one has no scope. Two fragments
     * that inject ActivityViewModelFB get separate objects, which share state only through the
     * singleton ActivityRepositoryFB.
     */
    @Provides
    fun provideActivityViewModelFB(activityRepository: ActivityRepositoryFB): ActivityViewModelFB = ActivityViewModelFB(activityRepository)

    @Provides
    @Singleton
    fun provideActivityRepositoryFB(
        firebaseAPI: FirebaseAPI,
        utility: Utility,
        activityDao: ActivityDaoFB
    ): ActivityRepositoryFB = ActivityRepositoryFB(
        firebaseAPI,
        utility,
        activityDao
    )

    // Active Offers - Firebase
    @Provides
    @Singleton
    fun provideActiveOfferDaoFB(db: AppRoomDatabase): ActiveOfferDaoFB = db.activeOfferDaoFB()

    @Provides
    @Singleton
    fun provideActiveOfferViewModelFactoryFB(activeOfferRepository: ActiveOfferRepositoryFB): ActiveOfferViewModelFactoryFB =
        ActiveOfferViewModelFactoryFB(activeOfferRepository)

    @Provides
    fun provideActiveOfferViewModelFB(activeOfferRepository: ActiveOfferRepositoryFB): ActiveOfferViewModelFB =
        ActiveOfferViewModelFB(activeOfferRepository)

    @Provides
    @Singleton
    fun provideActiveOfferRepositoryFB(
        firebaseAPI: FirebaseAPI,
        utility: Utility,
        activeOfferDao: ActiveOfferDaoFB
    ): ActiveOfferRepositoryFB =
        ActiveOfferRepositoryFB(
            firebaseAPI,
            utility,
            activeOfferDao
        )

    // Location - Firebase
    @Provides
    @Singleton
    fun provideLocationDaoFB(db: AppRoomDatabase): LocationDaoFB = db.locationDaoFB()

    @Provides
    @Singleton
    fun provideLocationViewModelFactoryFB(locationRepository: LocationRepositoryFB): LocationViewModelFactoryFB =
        LocationViewModelFactoryFB(locationRepository)

    @Provides
    fun provideLocationViewModelFB(locationRepository: LocationRepositoryFB): LocationViewModelFB =
        LocationViewModelFB(locationRepository)

    /**
     * Both the LocationDaoFB bound above and this repository are singletons, so all location reads
     * and writes made through the graph go through the same DAO instance.
     */
    @Provides
    @Singleton
    fun provideLocationRepositoryFB(
        firebaseAPI: FirebaseAPI,
        utility: Utility,
        locationDao: LocationDaoFB
    ): LocationRepositoryFB =
        LocationRepositoryFB(
            firebaseAPI,
            utility,
            locationDao
        )

    // Itineraries - Firebase
    @Provides
    @Singleton
    fun provideItineraryDaoFB(db: AppRoomDatabase): ItineraryDaoFB = db.itineraryDaoFB()

    @Provides
    @Singleton
    fun provideItineraryViewModelFactoryFB(itineraryRepository: ItineraryRepositoryFB): ItineraryViewModelFactoryFB =
        ItineraryViewModelFactoryFB(itineraryRepository)

    @Provides
    fun provideItineraryViewModelFB(itineraryRepository: ItineraryRepositoryFB): ItineraryViewModelFB =
        ItineraryViewModelFB(itineraryRepository)

    /**
     * The itinerary DAO comes from the same database singleton as every DAO in both data modules.
     * Itinerary rows therefore live in maineventapp.db and are subject to its
     * destructive-migration behaviour.
     */
    @Provides
    @Singleton
    fun provideItineraryRepositoryFB(
        firebaseAPI: FirebaseAPI,
        utility: Utility,
        itineraryDao: ItineraryDaoFB
    ): ItineraryRepositoryFB =
        ItineraryRepositoryFB(
            firebaseAPI,
            utility,
            itineraryDao
        )
}
