/*
 * Wires the MainEventAPI-backed centers and funcards stacks the same way the Firebase module does:
 * a singleton DAO from AppRoomDatabase, a singleton repository, a singleton view-model factory and
 * a new view model per injection. CentersRepository and CenterDao are bindings separate from the
 * Firebase types, so both centers stacks can be injected side by side.
 */
package com.quavorix.app.di

import com.quavorix.app.db.AppRoomDatabase
import com.quavorix.app.db.models.CenterDao
import com.quavorix.app.db.models.FuncardDao
import com.quavorix.app.db.viewmodels.CentersRepository
import com.quavorix.app.db.viewmodels.CentersViewModel
import com.quavorix.app.db.viewmodels.CentersViewModelFactory
import com.quavorix.app.db.viewmodels.FuncardRepository
import com.quavorix.app.db.viewmodels.FuncardViewModel
import com.quavorix.app.db.viewmodels.FuncardViewModelFactory
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.util.Utility
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class MainEventAPIModule {

    // Centers
    @Provides
    @Singleton
    fun provideCenterDao(db: AppRoomDatabase): CenterDao = db.centerDao()

    @Provides
    @Singleton
    fun provideCentersViewModelFactory(centersRepository: CentersRepository): CentersViewModelFactory = CentersViewModelFactory(centersRepository)

    @Provides
    fun provideCentersViewModel(centersRepository: CentersRepository): CentersViewModel = CentersViewModel(centersRepository)

    /**
     * Unlike FuncardRepository, this repository receives no Utility, only the API client and its
     * DAO.
     */
    @Provides
    @Singleton
    fun provideCentersRepository(
        mainEventAPI: MainEventAPI,
        centerDao: CenterDao
    ): CentersRepository = CentersRepository(mainEventAPI, centerDao)

    // Funcards
    @Provides
    @Singleton
    fun provideFuncardDao(db: AppRoomDatabase): FuncardDao = db.funcardDao()

    @Provides
    @Singleton
    fun provideFuncardsViewModelFactory(funcardRepository: FuncardRepository): FuncardViewModelFactory =
        FuncardViewModelFactory(funcardRepository)

    /**
     * Each injection creates a new FuncardViewModel, so funcard state shared across screens lives
     * in the singleton FuncardRepository.
     */
    @Provides
    fun provideFuncardViewModel(funcardRepository: FuncardRepository): FuncardViewModel =
        FuncardViewModel(funcardRepository)

    @Provides
    @Singleton
    fun provideFuncardRepository(
        mainEventAPI: MainEventAPI,
        utility: Utility,
        funcardDao: FuncardDao
    ): FuncardRepository =
        FuncardRepository(
            mainEventAPI,
            utility,
            funcardDao
        )
}
