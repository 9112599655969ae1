/*
 * Supplies the graph's shared infrastructure: one Room database built from the factory-bound
 * Context, plus one instance each of the network clients, Utility and BeaconScanner, all cached
 * per component.
 */
package com.quavorix.app.di

import android.content.Context
import androidx.room.Room
import com.quavorix.app.beacons.BeaconScanner
import com.quavorix.app.db.AppRoomDatabase
import com.quavorix.app.network.ZenvotoAPI
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.util.Utility
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule {

    @Provides
    @Singleton
    fun provideAppRoomDatabase(
        context: Context,
    ): AppRoomDatabase {
        // No Migration is added to this builder, so a schema version change makes Room drop and
        // recreate the tables instead of failing, and any cached rows in maineventapp.db are lost.
        return Room.databaseBuilder(
            context,
            AppRoomDatabase::class.java,
            "maineventapp.db"
        ).fallbackToDestructiveMigration().build()
    }

    @Provides
    @Singleton
    fun provideUtility() = Utility()

    @Provides
    @Singleton
    fun provideMainEventAPI() = MainEventAPI()

    @Provides
    @Singleton
    fun provideFirebaseAPI() = FirebaseAPI()

    @Provides
    @Singleton
    fun provideZenvotoAPI() = ZenvotoAPI()

    @Provides
    @Singleton
    fun provideBeaconScanner() = BeaconScanner()
}
