package com.dalladex.app.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * App-wide scope that lives as long as the process. Its work runs on the main thread, where the UI
 * reads the state it writes; a failing child does not cancel the others.
 */
@Module
object CoroutinesModule {

    @Provides
    @Singleton
    fun applicationScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
