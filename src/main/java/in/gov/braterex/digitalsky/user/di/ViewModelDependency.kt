package `in`.gov.braterex.digitalsky.user.di

import `in`.gov.braterex.digitalsky.user.platform.BaseViewModelFactory
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val ViewModelDependency = module {
    // Every caller gets the same factory, built with the application context.
    single { BaseViewModelFactory(androidApplication()) }
}
