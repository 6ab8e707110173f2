/*
 * Abstract Dagger module whose @Binds methods make any request for a model interface resolve to a
 * fake implementation class, with no bodies or construction code here.
 */
package com.dalladex.app.di

import com.dalladex.app.data.fake.FakeConnectionController
import com.dalladex.app.data.fake.FakeNetworkMonitor
import com.dalladex.app.data.fake.FakeRepository
import com.dalladex.app.data.fake.FakeSettingsRepository
import com.dalladex.model.ConnectionController
import com.dalladex.model.NetworkMonitor
import com.dalladex.model.ServerRepository
import com.dalladex.model.SettingsRepository
import com.dalladex.model.SubscriptionRepository
import dagger.Binds
import dagger.Module

/**
 * Связывает интерфейсы модели с fake-реализациями.
 */
@Module
abstract class FakeDataModule {

    @Binds
    abstract fun servers(impl: FakeRepository): ServerRepository

    /**
     * FakeRepository also backs subscriptions; whether both interfaces share one instance depends
     * on how FakeRepository is scoped.
     */
    @Binds
    abstract fun subscriptions(impl: FakeRepository): SubscriptionRepository

    @Binds
    abstract fun settings(impl: FakeSettingsRepository): SettingsRepository

    @Binds
    abstract fun connection(impl: FakeConnectionController): ConnectionController

    @Binds
    abstract fun network(impl: FakeNetworkMonitor): NetworkMonitor
}
