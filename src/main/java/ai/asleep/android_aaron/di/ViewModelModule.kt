/*
 * Supplies every screen and service ViewModel to Hilt from one application-wide module, each built
 * by calling its constructor with repositories, a remote config manager or the Application that
 * Dagger resolves as dependencies. Dagger picks a provider by its return type, not its function
 * name, so each ViewModel type here may have exactly one provider. Only RecordViewModel is scoped.
 * Every other provider runs again for each injection, so each requester gets a new instance with
 * its own state.
 */
package ai.asleep.android_aaron.di

import ai.asleep.android_aaron.data.config.RemoteConfigManager
import ai.asleep.android_aaron.data.dao.RecordDao
import ai.asleep.android_aaron.data.repository.ApiRepository
import ai.asleep.android_aaron.data.repository.RecordRepository
import ai.asleep.android_aaron.data.repository.ReportsRepository
import ai.asleep.android_aaron.data.repository.SessionRepository
import ai.asleep.android_aaron.data.repository.SessionRepositoryImpl
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository
import ai.asleep.android_aaron.presentation.MainViewModel
import ai.asleep.android_aaron.presentation.base.WebViewViewModel
import ai.asleep.android_aaron.presentation.more.EditSleepReminderViewModel
import ai.asleep.android_aaron.presentation.more.MoreAgreementViewModel
import ai.asleep.android_aaron.presentation.news.NewsSheetViewModel
import ai.asleep.android_aaron.presentation.onboarding.AgreementViewModel
import ai.asleep.android_aaron.presentation.onboarding.OnBoardingViewModel
import ai.asleep.android_aaron.presentation.report.ReportViewModel
import ai.asleep.android_aaron.presentation.report.SleepImageInputViewModel
import ai.asleep.android_aaron.presentation.report.SleepImageViewModel
import ai.asleep.android_aaron.presentation.report.TimeSeriesViewModel
import ai.asleep.android_aaron.presentation.ringing.RingingViewModel
import ai.asleep.android_aaron.presentation.sleep.environment.EnvironmentViewModel
import ai.asleep.android_aaron.presentation.sleep.note.SleepNoteDetailViewModel
import ai.asleep.android_aaron.presentation.sleep.permission.PermissionViewModel
import ai.asleep.android_aaron.presentation.sleep.sleep.AlarmRangeChangeViewModel
import ai.asleep.android_aaron.presentation.sleep.sleep.EditRingtoneViewModel
import ai.asleep.android_aaron.presentation.sleep.sleep.PreconditionViewModel
import ai.asleep.android_aaron.presentation.sleep.sleep.SleepViewModel
import ai.asleep.android_aaron.presentation.sleep.sleepreview.SleepReviewViewModel
import ai.asleep.android_aaron.presentation.sleep.tracking.TrackingViewModel
import ai.asleep.android_aaron.service.RecordViewModel

import android.app.Application

import dagger.Module
import dagger.Provides

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Being installed in SingletonComponent, every dependency these providers ask for must be
 * resolvable from the application-wide component, and the providers can be reached from any Hilt
 * injection site in the app.
 */
@Module
@InstallIn(SingletonComponent::class)
object ViewModelModule {
    /**
     * Asks for the concrete SessionRepositoryImpl key rather than the SessionRepository interface.
     * Dagger treats the two as separate bindings, so swapping one for the other changes which
     * binding must exist.
     */
    @Provides
    fun provideMainViewModel(
        apiRepository: ApiRepository,
        userPreferencesRepository: UserPreferencesRepository,
        sessionRepository: SessionRepositoryImpl,
    ): MainViewModel {
        // Arguments are passed by position, so their order here must follow the MainViewModel
        // constructor's parameter order, not just its types.
        return MainViewModel(
            apiRepository,
            userPreferencesRepository,
            sessionRepository
        )
    }


    /**
     * The binding is keyed by the SleepViewModel return type, so the alarm-setting name has no
     * effect on lookup, and renaming it leaves injection sites unchanged.
     */
    @Provides
    fun provideAlarmSettingViewModel(
        userPreferencesRepository: UserPreferencesRepository,
        remoteConfigManager: RemoteConfigManager
    ): SleepViewModel {
        return SleepViewModel(
            userPreferencesRepository,
            remoteConfigManager
        )
    }

    /**
     * Unlike the main, note-detail, tracking, recording and ringing providers, this one asks for
     * the SessionRepository interface key rather than SessionRepositoryImpl.
     */
    @Provides
    fun provideSleepReviewViewModel(
        apiRepository: ApiRepository,
        sessionRepository: SessionRepository,
        remoteConfigManager: RemoteConfigManager,
        userPreferencesRepository: UserPreferencesRepository,
    ): SleepReviewViewModel {
        return SleepReviewViewModel(
            apiRepository,
            sessionRepository,
            remoteConfigManager,
            userPreferencesRepository
        )
    }

    /**
     * Returns PreconditionViewModel despite the start name. Dagger matches only on the type, so a
     * second provider returning PreconditionViewModel would be reported as a duplicate binding.
     */
    @Provides
    fun provideStartViewModel(
        userPreferencesRepository: UserPreferencesRepository,
    ): PreconditionViewModel {
        return PreconditionViewModel(
            userPreferencesRepository
        )
    }


    @Provides
    fun provideSleepNoteDetailViewModel(
        userPreferencesRepository: UserPreferencesRepository,
        sessionRepository: SessionRepositoryImpl,
    ): SleepNoteDetailViewModel {
        return SleepNoteDetailViewModel(
            userPreferencesRepository,
            sessionRepository
        )
    }

    @Provides
    fun provideSleepImageViewModel(
        sessionRepository: SessionRepository,
    ): SleepImageViewModel {
        return SleepImageViewModel(
            sessionRepository,
        )
    }

    /**
     * Hilt binds Application in SingletonComponent by default, so this parameter needs no provider
     * of its own. It is handed to the constructor as the first argument.
     */
    @Provides
    fun provideEnvironmentViewModel(
        applicationContext: Application,
        userPreferencesRepository: UserPreferencesRepository,
    ): EnvironmentViewModel {
        return EnvironmentViewModel(
            applicationContext,
            userPreferencesRepository
        )
    }

    @Provides
    fun provideReportViewModel(
        remoteConfigManager: RemoteConfigManager,
        reportsRepository: ReportsRepository,
        sessionRepository: SessionRepository,
        userPreferencesRepository: UserPreferencesRepository
    ): ReportViewModel {
        return ReportViewModel(
            remoteConfigManager,
            reportsRepository,
            sessionRepository,
            userPreferencesRepository
        )
    }

    @Provides
    fun provideTimeSeriesViewModel(
        reportsRepository: ReportsRepository
    ): TimeSeriesViewModel {
        return TimeSeriesViewModel(
            reportsRepository
        )
    }

    /**
     * The setting name is not what matters: the binding exists for MoreAgreementViewModel. It
     * receives the same two dependencies as the onboarding AgreementViewModel below, but the two
     * are separate types with separate bindings.
     */
    @Provides
    fun provideSettingViewModel(
        apiRepository: ApiRepository,
        userPreferencesRepository: UserPreferencesRepository,
    ): MoreAgreementViewModel {
        return MoreAgreementViewModel(
            apiRepository,
            userPreferencesRepository
        )
    }

    @Provides
    fun providePermissionViewModel(
        remoteConfigManager: RemoteConfigManager
    ): PermissionViewModel {
        return PermissionViewModel(
            remoteConfigManager
        )
    }

    @Provides
    fun provideNewsSheetViewModel(
        userPreferencesRepository: UserPreferencesRepository
    ): NewsSheetViewModel {
        return NewsSheetViewModel(
            userPreferencesRepository
        )
    }

    @Provides
    fun provideAgreementViewModel(
        apiRepository: ApiRepository,
        userPreferencesRepository: UserPreferencesRepository,
    ): AgreementViewModel {
        return AgreementViewModel(
            apiRepository,
            userPreferencesRepository
        )
    }

    /**
     * Unscoped like the others, so every injection of TrackingViewModel gets a fresh object built
     * with SessionRepositoryImpl, not the interface.
     */
    @Provides
    fun provideTrackViewModel(
        userPreferencesRepository: UserPreferencesRepository,
        sessionRepository: SessionRepositoryImpl,
        apiRepository: ApiRepository,
    ): TrackingViewModel {

        return TrackingViewModel(
            userPreferencesRepository,
            sessionRepository,
            apiRepository
        )

    }

    @Provides
    @Singleton
    fun provideRecordViewModel(
        applicationContext: Application,
        userPreferencesRepository: UserPreferencesRepository,
        sessionRepository: SessionRepositoryImpl,
        recordRepository: RecordRepository,
        recordDao: RecordDao,
    ): RecordViewModel {
        // The call order differs from the parameter list. recordRepository goes second and
        // userPreferencesRepository fourth, matching the constructor's positions, so reordering
        // these arguments could fail to compile or mix up arguments of compatible types.
        return RecordViewModel(
            applicationContext,
            recordRepository,
            sessionRepository,
            userPreferencesRepository,
            recordDao
        )
    }

    @Provides
    fun provideOnBoardingViewModel(
        apiRepository: ApiRepository,
    ): OnBoardingViewModel {
        return OnBoardingViewModel(
            apiRepository, )
    }

    /**
     * sessionRepository is listed first among the parameters, but the constructor call below
     * passes it second. Dagger does not care about parameter order, so only the call's order
     * matters.
     */
    @Provides
    fun provideRingingViewModel(
        sessionRepository: SessionRepositoryImpl,
        userPreferencesRepository: UserPreferencesRepository,
        apiRepository: ApiRepository,
    ): RingingViewModel {
        // The positional order here is user preferences, then SessionRepositoryImpl, then the API
        // repository, and the constructor must expect them in that order.
        return RingingViewModel(
            userPreferencesRepository,
            sessionRepository,
            apiRepository
        )
    }

    @Provides
    fun provideSleepImageInputViewModel(
        apiRepository: ApiRepository,
        userPreferencesRepository: UserPreferencesRepository,
        remoteConfigManager: RemoteConfigManager
    ): SleepImageInputViewModel {
        return SleepImageInputViewModel(
            apiRepository,
            userPreferencesRepository,
            remoteConfigManager
        )
    }

    @Provides
    fun provideWebViewViewModel(
        apiRepository: ApiRepository,
        userPreferencesRepository: UserPreferencesRepository
    ): WebViewViewModel {
        return WebViewViewModel(
            apiRepository,
            userPreferencesRepository
        )
    }

    /**
     * The only dependency is UserPreferencesRepository. Each injection builds a new
     * AlarmRangeChangeViewModel, so two screens injecting it do not share it.
     */
    @Provides
    fun provideAlarmRangeChangeViewModel(
        userPreferencesRepository: UserPreferencesRepository
    ): AlarmRangeChangeViewModel {
        return AlarmRangeChangeViewModel(
            userPreferencesRepository
        )
    }

    /**
     * Like EnvironmentViewModel, this one receives the Application first, ahead of the preferences
     * repository.
     */
    @Provides
    fun provideEditRingtoneViewModel(
        applicationContext: Application,
        userPreferencesRepository: UserPreferencesRepository
    ): EditRingtoneViewModel {
        return EditRingtoneViewModel(
            applicationContext,
            userPreferencesRepository
        )
    }

    /**
     * As with SleepViewModel, both the preferences repository and RemoteConfigManager are passed
     * in that order, and the provider is unscoped, so each injection gets a fresh instance.
     */
    @Provides
    fun provideEditSleepReminderViewModel(
        userPreferencesRepository: UserPreferencesRepository,
        remoteConfigManager: RemoteConfigManager
    ): EditSleepReminderViewModel {
        return EditSleepReminderViewModel(
            userPreferencesRepository,
            remoteConfigManager
        )
    }
}
