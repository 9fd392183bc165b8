package `in`.gov.braterex.digitalsky.user.di

import `in`.gov.braterex.digitalsky.user.featuredata.userinfo.UserProfileData
import `in`.gov.braterex.digitalsky.user.platform.BaseViewModelFactory
import `in`.gov.braterex.digitalsky.user.ui.screens.operator.dashboard.OPDashboardFgVM
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val ViewModelDependency = module {
    // Every caller gets the same factory, built with the application context.
    single { BaseViewModelFactory(androidApplication()) }
    // The operator dashboard and its tabs (PilotListFragment, OperatorRPASListFg) share one instance.
    single { OPDashboardFgVM() }
    // The logged-in profile the dashboard loaded, read by the profile screens.
    single { UserProfileData() }
}
