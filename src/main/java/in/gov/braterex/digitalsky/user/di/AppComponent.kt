package `in`.gov.braterex.digitalsky.user.di

import org.koin.core.module.Module

/**
 * Every Koin module of the app, started by DigitalSkyApp.
 */
val appComponent: MutableList<Module> = mutableListOf(
    NetworkDependency,
    SharedPrefDependency,
    RepoDependency,
    UseCaseDependency,
    ViewModelDependency
)
