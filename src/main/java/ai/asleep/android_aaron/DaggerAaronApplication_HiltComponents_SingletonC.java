/*
 * Builds and serves the app's Hilt object graph: a root singleton component creates networking,
 * storage, preference, repository and ViewModel objects, and nested components for retained
 * activities, activities, fragments, views, ViewModels and services reach back to it through
 * parent references passed to their constructors. Each binding is served by a SwitchingProvider
 * whose integer id selects one branch of a switch. When that provider is wrapped in DoubleCheck,
 * the first result is cached; a bare provider builds a new object on every get(). Android entry
 * points call the inject methods, which set RemoteConfigManager and a few other fields through
 * members injectors. ViewModels are looked up by class-name key in getHiltViewModelMap once a
 * ViewModelC has been built with a SavedStateHandle and a lifecycle.
 */
package ai.asleep.android_aaron;

import ai.asleep.android_aaron.data.config.RemoteConfigManager;
import ai.asleep.android_aaron.data.dao.AaronDatabase;
import ai.asleep.android_aaron.data.dao.RecordDao;
import ai.asleep.android_aaron.data.repository.ApiRepository;
import ai.asleep.android_aaron.data.repository.ApiRepositoryImpl;
import ai.asleep.android_aaron.data.repository.RecordLocalRepository;
import ai.asleep.android_aaron.data.repository.RecordRemoteRepository;
import ai.asleep.android_aaron.data.repository.RecordRepository;
import ai.asleep.android_aaron.data.repository.ReportsRepository;
import ai.asleep.android_aaron.data.repository.ReportsRepositoryImpl;
import ai.asleep.android_aaron.data.repository.SessionRepository;
import ai.asleep.android_aaron.data.repository.SessionRepositoryImpl;
import ai.asleep.android_aaron.data.repository.UploadApiRepository;
import ai.asleep.android_aaron.data.repository.UploadApiRepositoryImpl;
import ai.asleep.android_aaron.data.repository.UserPreferencesRepository;
import ai.asleep.android_aaron.data.source.api.ApiService;
import ai.asleep.android_aaron.data.source.api.HeaderInterceptor;
import ai.asleep.android_aaron.data.source.api.TokenAuthenticator;
import ai.asleep.android_aaron.data.source.api.UploadApiService;
import ai.asleep.android_aaron.di.Module_ProvideApiRepositoryFactory;
import ai.asleep.android_aaron.di.Module_ProvideApiServiceFactory;
import ai.asleep.android_aaron.di.Module_ProvideAudioDaoFactory;
import ai.asleep.android_aaron.di.Module_ProvideGsonFactory;
import ai.asleep.android_aaron.di.Module_ProvideHeaderInterceptorFactory;
import ai.asleep.android_aaron.di.Module_ProvideOkHttpClientBuilderFactory;
import ai.asleep.android_aaron.di.Module_ProvideRecordLocalRepositoryFactory;
import ai.asleep.android_aaron.di.Module_ProvideRecordRemoteRepositoryFactory;
import ai.asleep.android_aaron.di.Module_ProvideRemoteConfigManagerFactory;
import ai.asleep.android_aaron.di.Module_ProvideReportsRepositoryFactory;
import ai.asleep.android_aaron.di.Module_ProvideRoomDataBaseFactory;
import ai.asleep.android_aaron.di.Module_ProvideSessionRepositoryFactory;
import ai.asleep.android_aaron.di.Module_ProvideTokenAuthenticatorFactory;
import ai.asleep.android_aaron.di.Module_ProvideUploadApiServiceFactory;
import ai.asleep.android_aaron.di.Module_ProvideUploadRepositoryFactory;
import ai.asleep.android_aaron.di.Module_ProvideUserPreferenceRepositoryFactory;
import ai.asleep.android_aaron.di.PrefModule;
import ai.asleep.android_aaron.di.PrefModule_ProvideUserDataStoreFactory;
import ai.asleep.android_aaron.di.RecordModule;
import ai.asleep.android_aaron.di.RecordModule_ProvideRecordRepositoryFactory;
import ai.asleep.android_aaron.di.ViewModelModule;
import ai.asleep.android_aaron.di.ViewModelModule_ProvideAgreementViewModelFactory;
import ai.asleep.android_aaron.di.ViewModelModule_ProvideAlarmRangeChangeViewModelFactory;
import ai.asleep.android_aaron.di.ViewModelModule_ProvideAlarmSettingViewModelFactory;
import ai.asleep.android_aaron.di.ViewModelModule_ProvideEditRingtoneViewModelFactory;
import ai.asleep.android_aaron.di.ViewModelModule_ProvideEditSleepReminderViewModelFactory;
import ai.asleep.android_aaron.di.ViewModelModule_ProvideEnvironmentViewModelFactory;
import ai.asleep.android_aaron.di.ViewModelModule_ProvideMainViewModelFactory;
import ai.asleep.android_aaron.di.ViewModelModule_ProvideNewsSheetViewModelFactory;
import ai.asleep.android_aaron.di.ViewModelModule_ProvideOnBoardingViewModelFactory;
import ai.asleep.android_aaron.di.ViewModelModule_ProvidePermissionViewModelFactory;
import ai.asleep.android_aaron.di.ViewModelModule_ProvideRecordViewModelFactory;
import ai.asleep.android_aaron.di.ViewModelModule_ProvideReportViewModelFactory;
import ai.asleep.android_aaron.di.ViewModelModule_ProvideRingingViewModelFactory;
import ai.asleep.android_aaron.di.ViewModelModule_ProvideSettingViewModelFactory;
import ai.asleep.android_aaron.di.ViewModelModule_ProvideSleepImageInputViewModelFactory;
import ai.asleep.android_aaron.di.ViewModelModule_ProvideSleepImageViewModelFactory;
import ai.asleep.android_aaron.di.ViewModelModule_ProvideSleepNoteDetailViewModelFactory;
import ai.asleep.android_aaron.di.ViewModelModule_ProvideSleepReviewViewModelFactory;
import ai.asleep.android_aaron.di.ViewModelModule_ProvideStartViewModelFactory;
import ai.asleep.android_aaron.di.ViewModelModule_ProvideTimeSeriesViewModelFactory;
import ai.asleep.android_aaron.di.ViewModelModule_ProvideTrackViewModelFactory;
import ai.asleep.android_aaron.di.ViewModelModule_ProvideWebViewViewModelFactory;
import ai.asleep.android_aaron.presentation.MainActivity;
import ai.asleep.android_aaron.presentation.MainActivity_MembersInjector;
import ai.asleep.android_aaron.presentation.MainViewModel;
import ai.asleep.android_aaron.presentation.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.asleep.android_aaron.presentation.base.WebViewActivity;
import ai.asleep.android_aaron.presentation.base.WebViewViewModel;
import ai.asleep.android_aaron.presentation.base.WebViewViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.asleep.android_aaron.presentation.more.EditSleepReminderBottomSheetDialog;
import ai.asleep.android_aaron.presentation.more.EditSleepReminderBottomSheetDialog_MembersInjector;
import ai.asleep.android_aaron.presentation.more.EditSleepReminderViewModel;
import ai.asleep.android_aaron.presentation.more.EditSleepReminderViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.asleep.android_aaron.presentation.more.MoreAgreementSettingFragment;
import ai.asleep.android_aaron.presentation.more.MoreAgreementSettingFragment_MembersInjector;
import ai.asleep.android_aaron.presentation.more.MoreAgreementViewModel;
import ai.asleep.android_aaron.presentation.more.MoreAgreementViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.asleep.android_aaron.presentation.more.MoreFragment;
import ai.asleep.android_aaron.presentation.more.MoreMenuFragment;
import ai.asleep.android_aaron.presentation.more.MoreMenuFragment_MembersInjector;
import ai.asleep.android_aaron.presentation.news.NewsSheetDialogFragment;
import ai.asleep.android_aaron.presentation.news.NewsSheetDialogFragment_MembersInjector;
import ai.asleep.android_aaron.presentation.news.NewsSheetViewModel;
import ai.asleep.android_aaron.presentation.news.NewsSheetViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.asleep.android_aaron.presentation.onboarding.AgreementDialogFragment;
import ai.asleep.android_aaron.presentation.onboarding.AgreementDialogFragment_MembersInjector;
import ai.asleep.android_aaron.presentation.onboarding.AgreementViewModel;
import ai.asleep.android_aaron.presentation.onboarding.AgreementViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.asleep.android_aaron.presentation.onboarding.OnBoardingActivity;
import ai.asleep.android_aaron.presentation.onboarding.OnBoardingActivity_MembersInjector;
import ai.asleep.android_aaron.presentation.onboarding.OnBoardingViewModel;
import ai.asleep.android_aaron.presentation.onboarding.OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.asleep.android_aaron.presentation.report.ReportFragment;
import ai.asleep.android_aaron.presentation.report.ReportFragment_MembersInjector;
import ai.asleep.android_aaron.presentation.report.ReportViewModel;
import ai.asleep.android_aaron.presentation.report.ReportViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.asleep.android_aaron.presentation.report.SleepImageActivity;
import ai.asleep.android_aaron.presentation.report.SleepImageInputActivity;
import ai.asleep.android_aaron.presentation.report.SleepImageInputActivity_MembersInjector;
import ai.asleep.android_aaron.presentation.report.SleepImageInputViewModel;
import ai.asleep.android_aaron.presentation.report.SleepImageInputViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.asleep.android_aaron.presentation.report.SleepImageViewModel;
import ai.asleep.android_aaron.presentation.report.SleepImageViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.asleep.android_aaron.presentation.report.TimeSeriesActivity;
import ai.asleep.android_aaron.presentation.report.TimeSeriesViewModel;
import ai.asleep.android_aaron.presentation.report.TimeSeriesViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.asleep.android_aaron.presentation.ringing.RingingActivity;
import ai.asleep.android_aaron.presentation.ringing.RingingActivity_MembersInjector;
import ai.asleep.android_aaron.presentation.ringing.RingingViewModel;
import ai.asleep.android_aaron.presentation.ringing.RingingViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.asleep.android_aaron.presentation.sleep.environment.EnvironmentFragment;
import ai.asleep.android_aaron.presentation.sleep.environment.EnvironmentFragment_MembersInjector;
import ai.asleep.android_aaron.presentation.sleep.environment.EnvironmentViewModel;
import ai.asleep.android_aaron.presentation.sleep.environment.EnvironmentViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.asleep.android_aaron.presentation.sleep.note.SleepNoteDetailActivity;
import ai.asleep.android_aaron.presentation.sleep.note.SleepNoteDetailActivity_MembersInjector;
import ai.asleep.android_aaron.presentation.sleep.note.SleepNoteDetailViewModel;
import ai.asleep.android_aaron.presentation.sleep.note.SleepNoteDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.asleep.android_aaron.presentation.sleep.permission.PermissionFragment;
import ai.asleep.android_aaron.presentation.sleep.permission.PermissionFragment_MembersInjector;
import ai.asleep.android_aaron.presentation.sleep.permission.PermissionViewModel;
import ai.asleep.android_aaron.presentation.sleep.permission.PermissionViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.asleep.android_aaron.presentation.sleep.quote.QuoteActivity;
import ai.asleep.android_aaron.presentation.sleep.quote.QuoteActivity_MembersInjector;
import ai.asleep.android_aaron.presentation.sleep.sleep.AlarmRangeChangBottomSheetDialogFragment;
import ai.asleep.android_aaron.presentation.sleep.sleep.AlarmRangeChangBottomSheetDialogFragment_MembersInjector;
import ai.asleep.android_aaron.presentation.sleep.sleep.AlarmRangeChangeViewModel;
import ai.asleep.android_aaron.presentation.sleep.sleep.AlarmRangeChangeViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.asleep.android_aaron.presentation.sleep.sleep.EditRingtoneActivity;
import ai.asleep.android_aaron.presentation.sleep.sleep.EditRingtoneActivity_MembersInjector;
import ai.asleep.android_aaron.presentation.sleep.sleep.EditRingtoneViewModel;
import ai.asleep.android_aaron.presentation.sleep.sleep.EditRingtoneViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.asleep.android_aaron.presentation.sleep.sleep.PreconditionActivity;
import ai.asleep.android_aaron.presentation.sleep.sleep.PreconditionFragment;
import ai.asleep.android_aaron.presentation.sleep.sleep.PreconditionViewModel;
import ai.asleep.android_aaron.presentation.sleep.sleep.PreconditionViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.asleep.android_aaron.presentation.sleep.sleep.SleepFragment;
import ai.asleep.android_aaron.presentation.sleep.sleep.SleepFragment_MembersInjector;
import ai.asleep.android_aaron.presentation.sleep.sleep.SleepViewModel;
import ai.asleep.android_aaron.presentation.sleep.sleep.SleepViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.asleep.android_aaron.presentation.sleep.sleepreview.SleepReviewActivity;
import ai.asleep.android_aaron.presentation.sleep.sleepreview.SleepReviewViewModel;
import ai.asleep.android_aaron.presentation.sleep.sleepreview.SleepReviewViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.asleep.android_aaron.presentation.sleep.tracking.EditTimePickerBottomSheetDialog;
import ai.asleep.android_aaron.presentation.sleep.tracking.EditTimePickerBottomSheetDialog_MembersInjector;
import ai.asleep.android_aaron.presentation.sleep.tracking.TimePickerViewModel;
import ai.asleep.android_aaron.presentation.sleep.tracking.TimePickerViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.asleep.android_aaron.presentation.sleep.tracking.TrackingActivity;
import ai.asleep.android_aaron.presentation.sleep.tracking.TrackingActivity_MembersInjector;
import ai.asleep.android_aaron.presentation.sleep.tracking.TrackingViewModel;
import ai.asleep.android_aaron.presentation.sleep.tracking.TrackingViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.asleep.android_aaron.presentation.splash.SplashActivity;
import ai.asleep.android_aaron.presentation.splash.SplashActivity_MembersInjector;
import ai.asleep.android_aaron.presentation.splash.SplashViewModel;
import ai.asleep.android_aaron.presentation.splash.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import ai.asleep.android_aaron.receiver.LastRingingBroadcastReceiver;
import ai.asleep.android_aaron.receiver.LastRingingBroadcastReceiver_MembersInjector;
import ai.asleep.android_aaron.receiver.LocalPushReceiver;
import ai.asleep.android_aaron.receiver.LocalPushReceiver_MembersInjector;
import ai.asleep.android_aaron.receiver.RemoteFcmService;
import ai.asleep.android_aaron.receiver.RemoteFcmService_MembersInjector;
import ai.asleep.android_aaron.service.RecordService;
import ai.asleep.android_aaron.service.RecordService_MembersInjector;
import ai.asleep.android_aaron.service.RecordViewModel;
import ai.asleep.android_aaron.service.RecordViewModel_HiltModules_KeyModule_ProvideFactory;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Root of the component hierarchy, reached only through builder(). All state lives in the nested
 * *Impl classes, which are private, so callers see only the AaronApplication_HiltComponents types
 * they extend or implement.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAaronApplication_HiltComponents_SingletonC {
  // Private so the outer class is never instantiated; it only hosts the static builder() entry and
  // the nested component and builder types.
  private DaggerAaronApplication_HiltComponents_SingletonC() {
  }

  // Returns a fresh Builder on every call, so each build() that follows yields an independent
  // SingletonCImpl with its own caches.
  public static Builder builder() {
    return new Builder();
  }

  // Collects modules before build(). Only ApplicationContextModule is stored, because it is the
  // only module whose instance the graph reads: the Context and Application lookups in
  // SingletonCImpl.SwitchingProvider take it as an argument.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // The null check fails at this call rather than later in build(), so a null module is
      // reported where it was passed in.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // The argument is only null-checked and then dropped. This module's binding is never read
      // through an instance here, so passing one changes nothing in the built graph.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(
        HiltWrapper_WorkerFactoryModule hiltWrapper_WorkerFactoryModule) {
      // Null-checked and discarded. The worker factory binding is reached through
      // WorkerFactoryModule_ProvideFactoryFactory.provideFactory, a static call that takes no
      // module instance.
      Preconditions.checkNotNull(hiltWrapper_WorkerFactoryModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder module(ai.asleep.android_aaron.di.Module module) {
      // Discarded after the null check. Every binding from this module is called as a static
      // factory method, for example Module_ProvideGsonFactory.provideGson(), so no instance is
      // needed.
      Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder prefModule(PrefModule prefModule) {
      // Only null-checked. The DataStore binding in case 8 calls
      // PrefModule_ProvideUserDataStoreFactory statically, with the application Context as its
      // only argument.
      Preconditions.checkNotNull(prefModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder recordModule(RecordModule recordModule) {
      // Only null-checked. RecordRepository is built in case 21 through a static RecordModule
      // factory call, so the module instance passed here is never read.
      Preconditions.checkNotNull(recordModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder viewModelModule(ViewModelModule viewModelModule) {
      // Only null-checked. All ViewModelModule factories are static calls in the singleton
      // SwitchingProvider, so this setter leaves the graph unchanged.
      Preconditions.checkNotNull(viewModelModule);
      return this;
    }

    public AaronApplication_HiltComponents.SingletonC build() {
      // Throws if applicationContextModule was never set, because the Context, Application and
      // Room/DataStore bindings cannot be built without it. Calling build() twice yields two
      // unrelated graphs, each with its own cached Gson, database and repositories, so only one
      // instance should be kept.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Builder for the component of a view that lives inside a fragment. It captures the full
  // ancestor chain (singleton, retained, activity, fragment) so the component it builds can reach
  // bindings at every outer level.
  private static final class ViewWithFragmentCBuilder implements AaronApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null view throws at once instead of slipping through to build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AaronApplication_HiltComponents.ViewWithFragmentC build() {
      // Throws if view() was never called, so a ViewWithFragmentC cannot exist without its view.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Innermost component under a fragment. It keeps references to all four ancestors and declares
  // no bindings or inject methods of its own.
  private static final class ViewWithFragmentCImpl extends AaronApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self reference, set before the constructor body runs, which keeps the same parent-and-self
     * argument shape used by the other component classes.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Builder for a fragment-level component. It holds the singleton, retained and activity
  // components, and build() requires a Fragment to have been supplied.
  private static final class FragmentCBuilder implements AaronApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null fragments are rejected here, before build().
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AaronApplication_HiltComponents.FragmentC build() {
      // Throws if fragment() was never called; the fragment itself is not stored in the built
      // component.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Fragment-level component. Every injection it performs reads RemoteConfigManager from the
  // singleton component, so all fragments in the app receive the same cached instance.
  private static final class FragmentCImpl extends AaronApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self reference, passed to ViewWithFragmentCBuilder so that view components nested in this
     * fragment know their parent fragment component.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the host activity, so a fragment's Hilt ViewModels use the same key set and
      // map as its activity's. Each call still builds a new factory object, because the activity
      // method creates one per call.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // A new builder on every call. Each view that requests injection gets its own
      // ViewWithFragmentC, chained to this fragment and its ancestors.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Public inject methods forward to private *2 helpers, which set the fields through members
     * injectors and return the same instance.
     */
    @Override
    public void injectEditSleepReminderBottomSheetDialog(
        EditSleepReminderBottomSheetDialog editSleepReminderBottomSheetDialog) {
      // The helper's return value is ignored here; injection only mutates the dialog.
      injectEditSleepReminderBottomSheetDialog2(editSleepReminderBottomSheetDialog);
    }

    @Override
    public void injectMoreAgreementSettingFragment(MoreAgreementSettingFragment moreAgreementSettingFragment) {
      injectMoreAgreementSettingFragment2(moreAgreementSettingFragment);
    }

    /**
     * Does nothing. MoreFragment receives no fields from this component, so the call returns at
     * once.
     */
    @Override
    public void injectMoreFragment(MoreFragment moreFragment) {
    }

    /**
     * Forwards to the helper, which sets RemoteConfigManager on the menu fragment.
     */
    @Override
    public void injectMoreMenuFragment(MoreMenuFragment moreMenuFragment) {
      injectMoreMenuFragment2(moreMenuFragment);
    }

    @Override
    public void injectNewsSheetDialogFragment(NewsSheetDialogFragment newsSheetDialogFragment) {
      injectNewsSheetDialogFragment2(newsSheetDialogFragment);
    }

    @Override
    public void injectAgreementDialogFragment(AgreementDialogFragment agreementDialogFragment) {
      injectAgreementDialogFragment2(agreementDialogFragment);
    }

    @Override
    public void injectReportFragment(ReportFragment reportFragment) {
      injectReportFragment2(reportFragment);
    }

    @Override
    public void injectEnvironmentFragment(EnvironmentFragment environmentFragment) {
      injectEnvironmentFragment2(environmentFragment);
    }

    @Override
    public void injectPermissionFragment(PermissionFragment permissionFragment) {
      injectPermissionFragment2(permissionFragment);
    }

    @Override
    public void injectAlarmRangeChangBottomSheetDialogFragment(
        AlarmRangeChangBottomSheetDialogFragment alarmRangeChangBottomSheetDialogFragment) {
      injectAlarmRangeChangBottomSheetDialogFragment2(alarmRangeChangBottomSheetDialogFragment);
    }

    /**
     * Does nothing. PreconditionFragment has no members injector call here, so no field of it is
     * set by this component.
     */
    @Override
    public void injectPreconditionFragment(PreconditionFragment preconditionFragment) {
    }

    @Override
    public void injectSleepFragment(SleepFragment sleepFragment) {
      injectSleepFragment2(sleepFragment);
    }

    @Override
    public void injectEditTimePickerBottomSheetDialog(
        EditTimePickerBottomSheetDialog editTimePickerBottomSheetDialog) {
      injectEditTimePickerBottomSheetDialog2(editTimePickerBottomSheetDialog);
    }

    /**
     * Reads provideRemoteConfigManagerProvider, which is DoubleCheck-cached at singleton scope.
     * The first call anywhere in the app builds Gson (case 1) and then the manager (case 0); later
     * calls return that same object.
     */
    private EditSleepReminderBottomSheetDialog injectEditSleepReminderBottomSheetDialog2(
        EditSleepReminderBottomSheetDialog instance) {
      EditSleepReminderBottomSheetDialog_MembersInjector.injectRemoteConfigManager(instance, singletonCImpl.provideRemoteConfigManagerProvider.get());
      return instance;
    }

    /**
     * Same pattern as the dialog helper above: one members-injector call with the shared
     * RemoteConfigManager, then the instance is returned.
     */
    private MoreAgreementSettingFragment injectMoreAgreementSettingFragment2(
        MoreAgreementSettingFragment instance) {
      MoreAgreementSettingFragment_MembersInjector.injectRemoteConfigManager(instance, singletonCImpl.provideRemoteConfigManagerProvider.get());
      return instance;
    }

    private MoreMenuFragment injectMoreMenuFragment2(MoreMenuFragment instance) {
      MoreMenuFragment_MembersInjector.injectRemoteConfigManager(instance, singletonCImpl.provideRemoteConfigManagerProvider.get());
      return instance;
    }

    private NewsSheetDialogFragment injectNewsSheetDialogFragment2(NewsSheetDialogFragment instance) {
      NewsSheetDialogFragment_MembersInjector.injectRemoteConfigManager(instance, singletonCImpl.provideRemoteConfigManagerProvider.get());
      return instance;
    }

    private AgreementDialogFragment injectAgreementDialogFragment2(
        AgreementDialogFragment instance) {
      AgreementDialogFragment_MembersInjector.injectRemoteConfigManager(instance, singletonCImpl.provideRemoteConfigManagerProvider.get());
      return instance;
    }

    /**
     * The report fragment gets only RemoteConfigManager by field. Its ReportViewModel comes
     * separately through the ViewModel map, not from this injector.
     */
    private ReportFragment injectReportFragment2(ReportFragment instance) {
      ReportFragment_MembersInjector.injectRemoteConfigManager(instance, singletonCImpl.provideRemoteConfigManagerProvider.get());
      return instance;
    }

    private EnvironmentFragment injectEnvironmentFragment2(EnvironmentFragment instance) {
      EnvironmentFragment_MembersInjector.injectRemoteConfigManager(instance, singletonCImpl.provideRemoteConfigManagerProvider.get());
      return instance;
    }

    private PermissionFragment injectPermissionFragment2(PermissionFragment instance) {
      PermissionFragment_MembersInjector.injectRemoteConfigManager(instance, singletonCImpl.provideRemoteConfigManagerProvider.get());
      return instance;
    }

    private AlarmRangeChangBottomSheetDialogFragment injectAlarmRangeChangBottomSheetDialogFragment2(
        AlarmRangeChangBottomSheetDialogFragment instance) {
      AlarmRangeChangBottomSheetDialogFragment_MembersInjector.injectRemoteConfigManager(instance, singletonCImpl.provideRemoteConfigManagerProvider.get());
      return instance;
    }

    /**
     * SleepFragment receives the shared manager. Its SleepViewModel is resolved through the map
     * entry that points at provideAlarmSettingViewModelProvider.
     */
    private SleepFragment injectSleepFragment2(SleepFragment instance) {
      SleepFragment_MembersInjector.injectRemoteConfigManager(instance, singletonCImpl.provideRemoteConfigManagerProvider.get());
      return instance;
    }

    private EditTimePickerBottomSheetDialog injectEditTimePickerBottomSheetDialog2(
        EditTimePickerBottomSheetDialog instance) {
      EditTimePickerBottomSheetDialog_MembersInjector.injectRemoteConfigManager(instance, singletonCImpl.provideRemoteConfigManagerProvider.get());
      return instance;
    }
  }

  // Builder for a view component attached directly to an activity, outside any fragment. It holds
  // the singleton, retained and activity components.
  private static final class ViewCBuilder implements AaronApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // A null view throws here, before build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AaronApplication_HiltComponents.ViewC build() {
      // Throws if view() was never called; like the fragment variant, the view is not kept by the
      // component it builds.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // View-level component under an activity. It stores its three ancestors and has no bindings or
  // injections of its own.
  private static final class ViewCImpl extends AaronApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Builder for an activity component. It is created by
  // ActivityRetainedCImpl.activityComponentBuilder, so every activity component is tied to one
  // retained component.
  private static final class ActivityCBuilder implements AaronApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Rejects a null activity at the setter.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AaronApplication_HiltComponents.ActivityC build() {
      // Throws if activity() was never called. The built component does not keep the Activity; it
      // only keeps the singleton and retained parents.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Activity-level component. It creates fragment, view and ViewModel builders that share this
  // activity's retained component, and it injects RemoteConfigManager into the activities that
  // declare it.
  private static final class ActivityCImpl extends AaronApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self reference, passed to FragmentCBuilder and ViewCBuilder as their activity parent.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call pairs the key set with a fresh ViewModelCBuilder bound to this activity's
      // retained component. Hilt's factory consults the key set to decide which ViewModels it
      // builds through a ViewModelC and that component's map.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Holds 24 keys, one for each entry in getHiltViewModelMap. A new Hilt ViewModel needs both
      // a key here and a map entry; with only one of them, the factory cannot construct it through
      // the component.
      return ImmutableSet.<String>of(AgreementViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AlarmRangeChangeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EditRingtoneViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EditSleepReminderViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EnvironmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MoreAgreementViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NewsSheetViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PermissionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PreconditionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RecordViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReportViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RingingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SleepImageInputViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SleepImageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SleepNoteDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SleepReviewViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SleepViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TimePickerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TimeSeriesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TrackingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WebViewViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Another fresh builder for each call. A ViewModelC built from it gets a new Splash or
      // TimePicker provider pair, while the other map entries still point at singleton providers.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each fragment gets its own FragmentCBuilder, chained to this activity and its retained and
      // singleton parents.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Builds components for views attached directly to this activity, without a fragment parent.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // Delegates to the helper that sets RemoteConfigManager on MainActivity; its MainViewModel
      // comes from the ViewModel map instead.
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectOnBoardingActivity(OnBoardingActivity onBoardingActivity) {
      injectOnBoardingActivity2(onBoardingActivity);
    }

    /**
     * Does nothing. PreconditionActivity has no injected members here, so nothing is set on it.
     */
    @Override
    public void injectPreconditionActivity(PreconditionActivity preconditionActivity) {
    }

    @Override
    public void injectSleepImageInputActivity(SleepImageInputActivity sleepImageInputActivity) {
      injectSleepImageInputActivity2(sleepImageInputActivity);
    }

    @Override
    public void injectRingingActivity(RingingActivity ringingActivity) {
      injectRingingActivity2(ringingActivity);
    }

    /**
     * Does nothing. SleepImageActivity receives no fields from this component.
     */
    @Override
    public void injectSleepImageActivity(SleepImageActivity sleepImageActivity) {
    }

    @Override
    public void injectSleepReviewActivity(SleepReviewActivity sleepReviewActivity) {
    }

    @Override
    public void injectSleepNoteDetailActivity(SleepNoteDetailActivity sleepNoteDetailActivity) {
      injectSleepNoteDetailActivity2(sleepNoteDetailActivity);
    }

    @Override
    public void injectQuoteActivity(QuoteActivity quoteActivity) {
      injectQuoteActivity2(quoteActivity);
    }

    @Override
    public void injectEditRingtoneActivity(EditRingtoneActivity editRingtoneActivity) {
      injectEditRingtoneActivity2(editRingtoneActivity);
    }

    /**
     * Does nothing. The same holds for TimeSeriesActivity, SleepReviewActivity and
     * WebViewActivity: each no-op override sets no fields on its activity.
     */
    @Override
    public void injectTimeSeriesActivity(TimeSeriesActivity timeSeriesActivity) {
    }

    @Override
    public void injectTrackingActivity(TrackingActivity trackingActivity) {
      injectTrackingActivity2(trackingActivity);
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
      injectSplashActivity2(splashActivity);
    }

    @Override
    public void injectWebViewActivity(WebViewActivity webViewActivity) {
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      // Every activity helper injects the single cached RemoteConfigManager. Activities and
      // fragments that call these helpers therefore read the same configuration object.
      MainActivity_MembersInjector.injectRemoteConfigManager(instance, singletonCImpl.provideRemoteConfigManagerProvider.get());
      return instance;
    }

    private OnBoardingActivity injectOnBoardingActivity2(OnBoardingActivity instance) {
      OnBoardingActivity_MembersInjector.injectRemoteConfigManager(instance, singletonCImpl.provideRemoteConfigManagerProvider.get());
      return instance;
    }

    private SleepImageInputActivity injectSleepImageInputActivity2(SleepImageInputActivity instance) {
      SleepImageInputActivity_MembersInjector.injectRemoteConfigManager(instance, singletonCImpl.provideRemoteConfigManagerProvider.get());
      return instance;
    }

    private RingingActivity injectRingingActivity2(RingingActivity instance) {
      RingingActivity_MembersInjector.injectRemoteConfigManager(instance, singletonCImpl.provideRemoteConfigManagerProvider.get());
      return instance;
    }

    private SleepNoteDetailActivity injectSleepNoteDetailActivity2(SleepNoteDetailActivity instance) {
      SleepNoteDetailActivity_MembersInjector.injectRemoteConfigManager(instance, singletonCImpl.provideRemoteConfigManagerProvider.get());
      return instance;
    }

    private QuoteActivity injectQuoteActivity2(QuoteActivity instance) {
      QuoteActivity_MembersInjector.injectRemoteConfigManager(instance, singletonCImpl.provideRemoteConfigManagerProvider.get());
      return instance;
    }

    private EditRingtoneActivity injectEditRingtoneActivity2(EditRingtoneActivity instance) {
      EditRingtoneActivity_MembersInjector.injectRemoteConfigManager(instance, singletonCImpl.provideRemoteConfigManagerProvider.get());
      return instance;
    }

    private TrackingActivity injectTrackingActivity2(TrackingActivity instance) {
      TrackingActivity_MembersInjector.injectRemoteConfigManager(instance, singletonCImpl.provideRemoteConfigManagerProvider.get());
      return instance;
    }

    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      SplashActivity_MembersInjector.injectRemoteConfigManager(instance, singletonCImpl.provideRemoteConfigManagerProvider.get());
      return instance;
    }
  }

  // Builder for a ViewModel component. Both a SavedStateHandle and a ViewModelLifecycle must be
  // supplied before build() succeeds.
  private static final class ViewModelCBuilder implements AaronApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects a null handle at once.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public AaronApplication_HiltComponents.ViewModelC build() {
      // Checks the handle first and then the lifecycle; if either was never set, build() throws
      // before any ViewModelCImpl is created.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Component for a single ViewModel creation request. It owns providers only for SplashViewModel
  // and TimePickerViewModel; the other 22 map entries point at providers held by SingletonCImpl.
  private static final class ViewModelCImpl extends AaronApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Not cached: each get() builds a new SplashViewModel around the singleton
     * UserPreferencesRepository.
     */
    private Provider<SplashViewModel> splashViewModelProvider;

    /**
     * Not cached: each get() builds a new TimePickerViewModel that shares the singleton preference
     * and API repositories.
     */
    private Provider<TimePickerViewModel> timePickerViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Providers are assigned before the constructor returns, so getHiltViewModelMap never reads
      // an unset field.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0 and 1 index this class's own SwitchingProvider switch, which is numbered separately
      // from the singleton's ids 0 to 39. Neither provider is wrapped in DoubleCheck.
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.timePickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names; the raw Provider casts widen each typed provider to
      // Provider<ViewModel>. Several field names differ from the class they serve:
      // MoreAgreementViewModel uses provideSettingViewModelProvider, PreconditionViewModel uses
      // provideStartViewModelProvider, SleepViewModel uses provideAlarmSettingViewModelProvider,
      // and TrackingViewModel uses provideTrackViewModelProvider. The size hint of 24 matches the
      // 24 put calls, and Guava's ImmutableMap build() throws on a duplicate key.
      // RecordViewModel's provider is DoubleCheck-cached, so its entry returns the same instance
      // that RecordService receives; most other entries return a new object on each get().
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(24).put("ai.asleep.android_aaron.presentation.onboarding.AgreementViewModel", ((Provider) singletonCImpl.provideAgreementViewModelProvider)).put("ai.asleep.android_aaron.presentation.sleep.sleep.AlarmRangeChangeViewModel", ((Provider) singletonCImpl.provideAlarmRangeChangeViewModelProvider)).put("ai.asleep.android_aaron.presentation.sleep.sleep.EditRingtoneViewModel", ((Provider) singletonCImpl.provideEditRingtoneViewModelProvider)).put("ai.asleep.android_aaron.presentation.more.EditSleepReminderViewModel", ((Provider) singletonCImpl.provideEditSleepReminderViewModelProvider)).put("ai.asleep.android_aaron.presentation.sleep.environment.EnvironmentViewModel", ((Provider) singletonCImpl.provideEnvironmentViewModelProvider)).put("ai.asleep.android_aaron.presentation.MainViewModel", ((Provider) singletonCImpl.provideMainViewModelProvider)).put("ai.asleep.android_aaron.presentation.more.MoreAgreementViewModel", ((Provider) singletonCImpl.provideSettingViewModelProvider)).put("ai.asleep.android_aaron.presentation.news.NewsSheetViewModel", ((Provider) singletonCImpl.provideNewsSheetViewModelProvider)).put("ai.asleep.android_aaron.presentation.onboarding.OnBoardingViewModel", ((Provider) singletonCImpl.provideOnBoardingViewModelProvider)).put("ai.asleep.android_aaron.presentation.sleep.permission.PermissionViewModel", ((Provider) singletonCImpl.providePermissionViewModelProvider)).put("ai.asleep.android_aaron.presentation.sleep.sleep.PreconditionViewModel", ((Provider) singletonCImpl.provideStartViewModelProvider)).put("ai.asleep.android_aaron.service.RecordViewModel", ((Provider) singletonCImpl.provideRecordViewModelProvider)).put("ai.asleep.android_aaron.presentation.report.ReportViewModel", ((Provider) singletonCImpl.provideReportViewModelProvider)).put("ai.asleep.android_aaron.presentation.ringing.RingingViewModel", ((Provider) singletonCImpl.provideRingingViewModelProvider)).put("ai.asleep.android_aaron.presentation.report.SleepImageInputViewModel", ((Provider) singletonCImpl.provideSleepImageInputViewModelProvider)).put("ai.asleep.android_aaron.presentation.report.SleepImageViewModel", ((Provider) singletonCImpl.provideSleepImageViewModelProvider)).put("ai.asleep.android_aaron.presentation.sleep.note.SleepNoteDetailViewModel", ((Provider) singletonCImpl.provideSleepNoteDetailViewModelProvider)).put("ai.asleep.android_aaron.presentation.sleep.sleepreview.SleepReviewViewModel", ((Provider) singletonCImpl.provideSleepReviewViewModelProvider)).put("ai.asleep.android_aaron.presentation.sleep.sleep.SleepViewModel", ((Provider) singletonCImpl.provideAlarmSettingViewModelProvider)).put("ai.asleep.android_aaron.presentation.splash.SplashViewModel", ((Provider) splashViewModelProvider)).put("ai.asleep.android_aaron.presentation.sleep.tracking.TimePickerViewModel", ((Provider) timePickerViewModelProvider)).put("ai.asleep.android_aaron.presentation.report.TimeSeriesViewModel", ((Provider) singletonCImpl.provideTimeSeriesViewModelProvider)).put("ai.asleep.android_aaron.presentation.sleep.tracking.TrackingViewModel", ((Provider) singletonCImpl.provideTrackViewModelProvider)).put("ai.asleep.android_aaron.presentation.base.WebViewViewModel", ((Provider) singletonCImpl.provideWebViewViewModelProvider)).build();
    }

    /**
     * Serves this component's two ViewModels. The id picks the constructor call, and the ancestor
     * references give access to singleton-scoped dependencies at get() time.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Selects the switch branch, either 0 or 1, as set in initialize.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Dependencies are fetched on each get(). For example, id 1 calls get() on the cached
        // preference and API repositories, so only the TimePickerViewModel is new each time.
        switch (id) {
          case 0: // ai.asleep.android_aaron.presentation.splash.SplashViewModel 
          // Builds a new SplashViewModel on every call; the UserPreferencesRepository passed in is
          // the singleton's cached instance.
          return (T) new SplashViewModel(singletonCImpl.provideUserPreferenceRepositoryProvider.get());

          case 1: // ai.asleep.android_aaron.presentation.sleep.tracking.TimePickerViewModel 
          return (T) new TimePickerViewModel(singletonCImpl.provideUserPreferenceRepositoryProvider.get(), singletonCImpl.provideApiRepositoryProvider.get());

          // Only ids 0 and 1 are assigned in initialize, so any other id fails with an
          // AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builder for the retained component, which needs no inputs. Each build() returns a new
  // ActivityRetainedCImpl tied to the same singleton.
  private static final class ActivityRetainedCBuilder implements AaronApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public AaronApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // Retained component for an activity. It owns the ActivityRetainedLifecycle and is the parent of
  // the activity and ViewModel components built from it.
  private static final class ActivityRetainedCImpl extends AaronApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck, so one lifecycle object exists per retained component.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      // Runs before any caller can reach getActivityRetainedLifecycle, so the provider field is
      // never null there.
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Id 0 is the only branch in this class's switch. DoubleCheck makes the first get() create
      // the lifecycle and every later get() return it.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new activity component for each call, all sharing this retained component and its cached
      // lifecycle.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the same cached lifecycle on every call within this retained component.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Single-binding provider for this level. The id must be 0, or get() throws.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Obtains the lifecycle through a static factory call with no arguments; the DoubleCheck
          // wrapper in initialize handles the caching.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Reached only if a provider were built with an id other than 0.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builder for service components. A Service must be supplied before build(), and each build()
  // yields a separate ServiceCImpl.
  private static final class ServiceCBuilder implements AaronApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Rejects a null service at the setter.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public AaronApplication_HiltComponents.ServiceC build() {
      // Throws if service() was never called; the Service itself is not kept by the component.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Service-level component that is a direct child of the singleton and has no activity parent. It
  // injects the two services below using singleton-scoped objects only.
  private static final class ServiceCImpl extends AaronApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectRemoteFcmService(RemoteFcmService remoteFcmService) {
      injectRemoteFcmService2(remoteFcmService);
    }

    @Override
    public void injectRecordService(RecordService recordService) {
      injectRecordService2(recordService);
    }

    /**
     * The messaging service receives the shared RemoteConfigManager, the same one used by
     * activities and receivers.
     */
    private RemoteFcmService injectRemoteFcmService2(RemoteFcmService instance) {
      RemoteFcmService_MembersInjector.injectRemoteConfigManager(instance, singletonCImpl.provideRemoteConfigManagerProvider.get());
      return instance;
    }

    private RecordService injectRecordService2(RecordService instance) {
      // Injects the cached RecordViewModel, which is the same instance the ViewModel map returns
      // under the RecordViewModel key. The first call builds a chain: Application,
      // UserPreferencesRepository, a new SessionRepositoryImpl, RecordRepository (remote side
      // through UploadApiRepository and UploadApiService, local side through RecordDao and the
      // Room database), then RecordDao again from its cache.
      RecordService_MembersInjector.injectViewModel(instance, singletonCImpl.provideRecordViewModelProvider.get());
      // Runs after the ViewModel is set; both values come from independent cached providers, so
      // swapping these two lines does not change which objects are injected.
      RecordService_MembersInjector.injectRemoteConfigManager(instance, singletonCImpl.provideRemoteConfigManagerProvider.get());
      return instance;
    }
  }

  // Root component. It stores ApplicationContextModule, owns every singleton-scoped provider, and
  // is the ancestor that every other component in this hierarchy reaches back to for shared
  // objects.
  private static final class SingletonCImpl extends AaronApplication_HiltComponents.SingletonC {
    /**
     * The only module instance kept. It supplies the Context (for DataStore, Room and
     * TokenAuthenticator) and the Application (for several ViewModels and RecordRepository).
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self reference passed into each SwitchingProvider, so branches can call back into other
     * providers and helper methods on this component.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Cached Gson; its only consumer in the graph is RemoteConfigManager (case 0).
     */
    private Provider<Gson> provideGsonProvider;

    /**
     * Cached config manager. It feeds every members-injector call in this file and several
     * ViewModels, so it is usually among the first objects built.
     */
    private Provider<RemoteConfigManager> provideRemoteConfigManagerProvider;

    /**
     * Cached preferences DataStore built from the application Context. One instance per component
     * matters, because UserPreferencesRepository and everything above it read through it.
     */
    private Provider<DataStore<Preferences>> provideUserDataStoreProvider;

    /**
     * Cached preference repository. It feeds TokenAuthenticator, HeaderInterceptor, most
     * ViewModels and the record repositories.
     */
    private Provider<UserPreferencesRepository> provideUserPreferenceRepositoryProvider;

    private Provider<TokenAuthenticator> provideTokenAuthenticatorProvider;

    private Provider<HeaderInterceptor> provideHeaderInterceptorProvider;

    /**
     * Cached HTTP client builder. ApiService (case 4) and UploadApiService (case 24) both receive
     * this same builder object, so they share the authenticator and header interceptor set up in
     * case 5.
     */
    private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

    private Provider<ApiService> provideApiServiceProvider;

    private Provider<ApiRepository> provideApiRepositoryProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() creates a new AgreementViewModel. The providers
     * that follow up to provideStartViewModelProvider behave the same way.
     */
    private Provider<AgreementViewModel> provideAgreementViewModelProvider;

    private Provider<AlarmRangeChangeViewModel> provideAlarmRangeChangeViewModelProvider;

    private Provider<EditRingtoneViewModel> provideEditRingtoneViewModelProvider;

    private Provider<EditSleepReminderViewModel> provideEditSleepReminderViewModelProvider;

    private Provider<EnvironmentViewModel> provideEnvironmentViewModelProvider;

    private Provider<MainViewModel> provideMainViewModelProvider;

    /**
     * Holds MoreAgreementViewModel despite its name; the map key uses the class name, not the
     * field name.
     */
    private Provider<MoreAgreementViewModel> provideSettingViewModelProvider;

    private Provider<NewsSheetViewModel> provideNewsSheetViewModelProvider;

    private Provider<OnBoardingViewModel> provideOnBoardingViewModelProvider;

    private Provider<PermissionViewModel> providePermissionViewModelProvider;

    /**
     * Holds PreconditionViewModel and is registered under that class name in the ViewModel map.
     */
    private Provider<PreconditionViewModel> provideStartViewModelProvider;

    private Provider<UploadApiService> provideUploadApiServiceProvider;

    private Provider<UploadApiRepository> provideUploadRepositoryProvider;

    private Provider<RecordRemoteRepository> provideRecordRemoteRepositoryProvider;

    private Provider<AaronDatabase> provideRoomDataBaseProvider;

    private Provider<RecordDao> provideAudioDaoProvider;

    private Provider<RecordLocalRepository> provideRecordLocalRepositoryProvider;

    /**
     * Cached repository combining the remote upload path and the local DAO path. It is built in
     * case 21 from the Application and the preference repository.
     */
    private Provider<RecordRepository> provideRecordRepositoryProvider;

    /**
     * Cached, unlike most ViewModel providers. RecordService and the ViewModel map therefore share
     * one RecordViewModel for the lifetime of this component.
     */
    private Provider<RecordViewModel> provideRecordViewModelProvider;

    private Provider<ReportsRepository> provideReportsRepositoryProvider;

    /**
     * Cached SessionRepository from case 30. It is separate from sessionRepositoryImpl(), which
     * builds a new SessionRepositoryImpl per call, so ViewModels that take one path do not share a
     * session object with those that take the other.
     */
    private Provider<SessionRepository> provideSessionRepositoryProvider;

    private Provider<ReportViewModel> provideReportViewModelProvider;

    private Provider<RingingViewModel> provideRingingViewModelProvider;

    private Provider<SleepImageInputViewModel> provideSleepImageInputViewModelProvider;

    private Provider<SleepImageViewModel> provideSleepImageViewModelProvider;

    private Provider<SleepNoteDetailViewModel> provideSleepNoteDetailViewModelProvider;

    private Provider<SleepReviewViewModel> provideSleepReviewViewModelProvider;

    /**
     * Holds SleepViewModel, although it is named for alarm settings; the map entry for
     * SleepViewModel points here.
     */
    private Provider<SleepViewModel> provideAlarmSettingViewModelProvider;

    private Provider<TimeSeriesViewModel> provideTimeSeriesViewModelProvider;

    /**
     * Holds TrackingViewModel; it is not cached, so each get() builds a new instance.
     */
    private Provider<TrackingViewModel> provideTrackViewModelProvider;

    private Provider<WebViewViewModel> provideWebViewViewModelProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // Every provider field is assigned here, before any get() can run, because each
      // SwitchingProvider reads these fields lazily.
      initialize(applicationContextModuleParam);

    }

    private HiltWorkerFactory hiltWorkerFactory() {
      // Passes an empty worker map, so the factory has no worker-specific creators registered.
      // Each call builds a new factory; the only caller is the application injector.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(ImmutableMap.of());
    }

    private ApiRepositoryImpl apiRepositoryImpl() {
      // Builds a new impl on each call, but its only caller is case 3, which is
      // DoubleCheck-cached, so in practice one ApiRepositoryImpl exists per component.
      return new ApiRepositoryImpl(provideApiServiceProvider.get());
    }

    private SessionRepositoryImpl sessionRepositoryImpl() {
      // Not cached: callers in cases 14, 20, 31, 34 and 38 each get a distinct
      // SessionRepositoryImpl. These instances still share the cached ApiService and
      // UserPreferencesRepository.
      return new SessionRepositoryImpl(provideApiServiceProvider.get(), provideUserPreferenceRepositoryProvider.get());
    }

    private UploadApiRepositoryImpl uploadApiRepositoryImpl() {
      // Only case 23 calls this, and that branch is cached, so one UploadApiRepositoryImpl backs
      // the remote record path.
      return new UploadApiRepositoryImpl(provideUploadApiServiceProvider.get());
    }

    private ReportsRepositoryImpl reportsRepositoryImpl() {
      // Reached only through case 29, which is cached; ReportViewModel and TimeSeriesViewModel
      // therefore share one reports repository.
      return new ReportsRepositoryImpl(provideApiServiceProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // These lines only create provider objects and never call get(), so their order among
      // themselves is free. Ids do not follow field order (Gson is 1 and RemoteConfigManager is
      // 0); each id must match its branch in the switch below, or the wrong type is returned and
      // the unchecked cast fails later.
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 1));
      this.provideRemoteConfigManagerProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigManager>(singletonCImpl, 0));
      this.provideUserDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<Preferences>>(singletonCImpl, 8));
      this.provideUserPreferenceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserPreferencesRepository>(singletonCImpl, 7));
      this.provideTokenAuthenticatorProvider = DoubleCheck.provider(new SwitchingProvider<TokenAuthenticator>(singletonCImpl, 6));
      this.provideHeaderInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HeaderInterceptor>(singletonCImpl, 9));
      this.provideOkHttpClientBuilderProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient.Builder>(singletonCImpl, 5));
      this.provideApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonCImpl, 4));
      this.provideApiRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ApiRepository>(singletonCImpl, 3));
      // Bare provider: every map lookup for AgreementViewModel constructs a new one from the
      // cached API and preference repositories.
      this.provideAgreementViewModelProvider = new SwitchingProvider<AgreementViewModel>(singletonCImpl, 2);
      this.provideAlarmRangeChangeViewModelProvider = new SwitchingProvider<AlarmRangeChangeViewModel>(singletonCImpl, 10);
      this.provideEditRingtoneViewModelProvider = new SwitchingProvider<EditRingtoneViewModel>(singletonCImpl, 11);
      this.provideEditSleepReminderViewModelProvider = new SwitchingProvider<EditSleepReminderViewModel>(singletonCImpl, 12);
      this.provideEnvironmentViewModelProvider = new SwitchingProvider<EnvironmentViewModel>(singletonCImpl, 13);
      this.provideMainViewModelProvider = new SwitchingProvider<MainViewModel>(singletonCImpl, 14);
      this.provideSettingViewModelProvider = new SwitchingProvider<MoreAgreementViewModel>(singletonCImpl, 15);
      this.provideNewsSheetViewModelProvider = new SwitchingProvider<NewsSheetViewModel>(singletonCImpl, 16);
      this.provideOnBoardingViewModelProvider = new SwitchingProvider<OnBoardingViewModel>(singletonCImpl, 17);
      this.providePermissionViewModelProvider = new SwitchingProvider<PermissionViewModel>(singletonCImpl, 18);
      this.provideStartViewModelProvider = new SwitchingProvider<PreconditionViewModel>(singletonCImpl, 19);
      // The upload chain runs service (24), then repository (23), then remote record repository
      // (22), all cached. Building 22 first pulls in 23 and 24 through their providers.
      this.provideUploadApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<UploadApiService>(singletonCImpl, 24));
      this.provideUploadRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UploadApiRepository>(singletonCImpl, 23));
      this.provideRecordRemoteRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RecordRemoteRepository>(singletonCImpl, 22));
      // Cached so the app holds one Room database; RecordDao (26) is derived from it and cached as
      // well.
      this.provideRoomDataBaseProvider = DoubleCheck.provider(new SwitchingProvider<AaronDatabase>(singletonCImpl, 27));
      this.provideAudioDaoProvider = DoubleCheck.provider(new SwitchingProvider<RecordDao>(singletonCImpl, 26));
      this.provideRecordLocalRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RecordLocalRepository>(singletonCImpl, 25));
      this.provideRecordRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RecordRepository>(singletonCImpl, 21));
      // Requesting RecordViewModel first forces RecordRepository (21), which in turn builds the
      // remote (22) and local (25) repositories.
      this.provideRecordViewModelProvider = DoubleCheck.provider(new SwitchingProvider<RecordViewModel>(singletonCImpl, 20));
      this.provideReportsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ReportsRepository>(singletonCImpl, 29));
      this.provideSessionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SessionRepository>(singletonCImpl, 30));
      // Bare provider, but its dependencies on reports (29) and session (30) repositories are
      // cached, so only the ViewModel itself is new per call.
      this.provideReportViewModelProvider = new SwitchingProvider<ReportViewModel>(singletonCImpl, 28);
      this.provideRingingViewModelProvider = new SwitchingProvider<RingingViewModel>(singletonCImpl, 31);
      this.provideSleepImageInputViewModelProvider = new SwitchingProvider<SleepImageInputViewModel>(singletonCImpl, 32);
      this.provideSleepImageViewModelProvider = new SwitchingProvider<SleepImageViewModel>(singletonCImpl, 33);
      this.provideSleepNoteDetailViewModelProvider = new SwitchingProvider<SleepNoteDetailViewModel>(singletonCImpl, 34);
      this.provideSleepReviewViewModelProvider = new SwitchingProvider<SleepReviewViewModel>(singletonCImpl, 35);
      this.provideAlarmSettingViewModelProvider = new SwitchingProvider<SleepViewModel>(singletonCImpl, 36);
      this.provideTimeSeriesViewModelProvider = new SwitchingProvider<TimeSeriesViewModel>(singletonCImpl, 37);
      this.provideTrackViewModelProvider = new SwitchingProvider<TrackingViewModel>(singletonCImpl, 38);
      this.provideWebViewViewModelProvider = new SwitchingProvider<WebViewViewModel>(singletonCImpl, 39);
    }

    @Override
    public void injectAaronApplication(AaronApplication aaronApplication) {
      // The application gets its worker factory here; the helper builds a new HiltWorkerFactory
      // for this call.
      injectAaronApplication2(aaronApplication);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set, so no module contributes a value for this flag.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a builder for a new retained component, all sharing this singleton.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Each service gets its own ServiceC, built through a new builder tied to this singleton.
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public void injectLocalPushReceiver(LocalPushReceiver localPushReceiver) {
      // Broadcast receivers are injected at singleton level, with no activity or service component
      // in between.
      injectLocalPushReceiver2(localPushReceiver);
    }

    @Override
    public void injectLastRingingBroadcastReceiver(
        LastRingingBroadcastReceiver lastRingingBroadcastReceiver) {
      injectLastRingingBroadcastReceiver2(lastRingingBroadcastReceiver);
    }

    private AaronApplication injectAaronApplication2(AaronApplication instance) {
      // hiltWorkerFactory() runs at this point, so the factory is created when the application is
      // injected and is held by the application afterwards.
      AaronApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      return instance;
    }

    private LocalPushReceiver injectLocalPushReceiver2(LocalPushReceiver instance) {
      // Receivers reuse the cached RemoteConfigManager, the same object injected into activities,
      // fragments and services.
      LocalPushReceiver_MembersInjector.injectRemoteConfigManager(instance, provideRemoteConfigManagerProvider.get());
      return instance;
    }

    private LastRingingBroadcastReceiver injectLastRingingBroadcastReceiver2(
        LastRingingBroadcastReceiver instance) {
      LastRingingBroadcastReceiver_MembersInjector.injectRemoteConfigManager(instance, provideRemoteConfigManagerProvider.get());
      return instance;
    }

    /**
     * Serves all 40 singleton-level bindings. The id picks the branch, and dependencies are
     * fetched through the component's provider fields, so cached ones are shared and uncached ones
     * are rebuilt.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Dependencies resolve recursively on first use. For example, get() on ApiService (4)
        // needs the OkHttpClient.Builder (5), which needs TokenAuthenticator (6); that needs
        // UserPreferencesRepository (7), which needs DataStore (8) and RemoteConfigManager (0),
        // and the manager needs Gson (1). HeaderInterceptor (9) then reuses the now-cached
        // repository.
        switch (id) {
          case 0: // ai.asleep.android_aaron.data.config.RemoteConfigManager 
          // Gson is obtained through its cached provider, so the config manager and any later Gson
          // user see the same instance.
          return (T) Module_ProvideRemoteConfigManagerFactory.provideRemoteConfigManager(singletonCImpl.provideGsonProvider.get());

          case 1: // com.google.gson.Gson 
          return (T) Module_ProvideGsonFactory.provideGson();

          case 2: // ai.asleep.android_aaron.presentation.onboarding.AgreementViewModel 
          // Both arguments come from cached providers; only the AgreementViewModel is new on each
          // call.
          return (T) ViewModelModule_ProvideAgreementViewModelFactory.provideAgreementViewModel(singletonCImpl.provideApiRepositoryProvider.get(), singletonCImpl.provideUserPreferenceRepositoryProvider.get());

          case 3: // ai.asleep.android_aaron.data.repository.ApiRepository 
          // Wraps the impl through a module method, so the bound ApiRepository is whatever that
          // method returns for the impl.
          return (T) Module_ProvideApiRepositoryFactory.provideApiRepository(singletonCImpl.apiRepositoryImpl());

          case 4: // ai.asleep.android_aaron.data.source.api.ApiService 
          // Receives the shared, cached OkHttpClient.Builder, the same object given to
          // UploadApiService in case 24.
          return (T) Module_ProvideApiServiceFactory.provideApiService(singletonCImpl.provideOkHttpClientBuilderProvider.get());

          case 5: // okhttp3.OkHttpClient.Builder 
          // The authenticator must be built before the interceptor because arguments are evaluated
          // left to right; both depend on the cached preference repository, which is built only
          // once.
          return (T) Module_ProvideOkHttpClientBuilderFactory.provideOkHttpClientBuilder(singletonCImpl.provideTokenAuthenticatorProvider.get(), singletonCImpl.provideHeaderInterceptorProvider.get());

          case 6: // ai.asleep.android_aaron.data.source.api.TokenAuthenticator 
          // Needs the application Context from the stored module, plus the preference repository.
          return (T) Module_ProvideTokenAuthenticatorFactory.provideTokenAuthenticator(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideUserPreferenceRepositoryProvider.get());

          case 7: // ai.asleep.android_aaron.data.repository.UserPreferencesRepository 
          // DataStore is fetched first, then RemoteConfigManager; a first call can therefore
          // create the DataStore, Gson and the manager in that order.
          return (T) Module_ProvideUserPreferenceRepositoryFactory.provideUserPreferenceRepository(singletonCImpl.provideUserDataStoreProvider.get(), singletonCImpl.provideRemoteConfigManagerProvider.get());

          case 8: // androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> 
          // Built from the application Context, so the store is not tied to any activity.
          return (T) PrefModule_ProvideUserDataStoreFactory.provideUserDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9: // ai.asleep.android_aaron.data.source.api.HeaderInterceptor 
          // Depends only on the preference repository.
          return (T) Module_ProvideHeaderInterceptorFactory.provideHeaderInterceptor(singletonCImpl.provideUserPreferenceRepositoryProvider.get());

          case 10: // ai.asleep.android_aaron.presentation.sleep.sleep.AlarmRangeChangeViewModel 
          return (T) ViewModelModule_ProvideAlarmRangeChangeViewModelFactory.provideAlarmRangeChangeViewModel(singletonCImpl.provideUserPreferenceRepositoryProvider.get());

          case 11: // ai.asleep.android_aaron.presentation.sleep.sleep.EditRingtoneViewModel 
          // Receives the Application rather than a plain Context, taken from the same stored
          // module.
          return (T) ViewModelModule_ProvideEditRingtoneViewModelFactory.provideEditRingtoneViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideUserPreferenceRepositoryProvider.get());

          case 12: // ai.asleep.android_aaron.presentation.more.EditSleepReminderViewModel 
          return (T) ViewModelModule_ProvideEditSleepReminderViewModelFactory.provideEditSleepReminderViewModel(singletonCImpl.provideUserPreferenceRepositoryProvider.get(), singletonCImpl.provideRemoteConfigManagerProvider.get());

          case 13: // ai.asleep.android_aaron.presentation.sleep.environment.EnvironmentViewModel 
          return (T) ViewModelModule_ProvideEnvironmentViewModelFactory.provideEnvironmentViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideUserPreferenceRepositoryProvider.get());

          case 14: // ai.asleep.android_aaron.presentation.MainViewModel 
          // The API and preference repositories are cached, but sessionRepositoryImpl() builds a
          // new session repository for each MainViewModel.
          return (T) ViewModelModule_ProvideMainViewModelFactory.provideMainViewModel(singletonCImpl.provideApiRepositoryProvider.get(), singletonCImpl.provideUserPreferenceRepositoryProvider.get(), singletonCImpl.sessionRepositoryImpl());

          case 15: // ai.asleep.android_aaron.presentation.more.MoreAgreementViewModel 
          // Built through the setting factory method, yet registered under the
          // MoreAgreementViewModel key.
          return (T) ViewModelModule_ProvideSettingViewModelFactory.provideSettingViewModel(singletonCImpl.provideApiRepositoryProvider.get(), singletonCImpl.provideUserPreferenceRepositoryProvider.get());

          case 16: // ai.asleep.android_aaron.presentation.news.NewsSheetViewModel 
          return (T) ViewModelModule_ProvideNewsSheetViewModelFactory.provideNewsSheetViewModel(singletonCImpl.provideUserPreferenceRepositoryProvider.get());

          case 17: // ai.asleep.android_aaron.presentation.onboarding.OnBoardingViewModel 
          // Needs only the API repository; building the first one can trigger the whole HTTP
          // stack.
          return (T) ViewModelModule_ProvideOnBoardingViewModelFactory.provideOnBoardingViewModel(singletonCImpl.provideApiRepositoryProvider.get());

          case 18: // ai.asleep.android_aaron.presentation.sleep.permission.PermissionViewModel 
          return (T) ViewModelModule_ProvidePermissionViewModelFactory.providePermissionViewModel(singletonCImpl.provideRemoteConfigManagerProvider.get());

          case 19: // ai.asleep.android_aaron.presentation.sleep.sleep.PreconditionViewModel 
          // Produced by the start factory method for the PreconditionViewModel binding.
          return (T) ViewModelModule_ProvideStartViewModelFactory.provideStartViewModel(singletonCImpl.provideUserPreferenceRepositoryProvider.get());

          case 20: // ai.asleep.android_aaron.service.RecordViewModel 
          // Five dependencies; the Application and a new SessionRepositoryImpl are obtained on
          // each call, but this branch runs once because provider 20 is cached.
          return (T) ViewModelModule_ProvideRecordViewModelFactory.provideRecordViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideUserPreferenceRepositoryProvider.get(), singletonCImpl.sessionRepositoryImpl(), singletonCImpl.provideRecordRepositoryProvider.get(), singletonCImpl.provideAudioDaoProvider.get());

          case 21: // ai.asleep.android_aaron.data.repository.RecordRepository 
          // Remote and local repositories come from cached providers, so RecordRepository and
          // RecordViewModel share the same RecordDao underneath.
          return (T) RecordModule_ProvideRecordRepositoryFactory.provideRecordRepository(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideRecordRemoteRepositoryProvider.get(), singletonCImpl.provideRecordLocalRepositoryProvider.get(), singletonCImpl.provideUserPreferenceRepositoryProvider.get());

          case 22: // ai.asleep.android_aaron.data.repository.RecordRemoteRepository 
          // The upload repository (23) is cached, so every remote record repository call reaches
          // the same upload service.
          return (T) Module_ProvideRecordRemoteRepositoryFactory.provideRecordRemoteRepository(singletonCImpl.provideUploadRepositoryProvider.get());

          case 23: // ai.asleep.android_aaron.data.repository.UploadApiRepository 
          return (T) Module_ProvideUploadRepositoryFactory.provideUploadRepository(singletonCImpl.uploadApiRepositoryImpl());

          case 24: // ai.asleep.android_aaron.data.source.api.UploadApiService 
          // Shares the cached client builder with ApiService.
          return (T) Module_ProvideUploadApiServiceFactory.provideUploadApiService(singletonCImpl.provideOkHttpClientBuilderProvider.get());

          case 25: // ai.asleep.android_aaron.data.repository.RecordLocalRepository 
          // Takes the cached DAO, which is the same instance RecordViewModel gets directly in case
          // 20.
          return (T) Module_ProvideRecordLocalRepositoryFactory.provideRecordLocalRepository(singletonCImpl.provideAudioDaoProvider.get(), singletonCImpl.provideUserPreferenceRepositoryProvider.get());

          case 26: // ai.asleep.android_aaron.data.dao.RecordDao 
          // The DAO is taken from the cached database, so all DAO users work against one Room
          // instance.
          return (T) Module_ProvideAudioDaoFactory.provideAudioDao(singletonCImpl.provideRoomDataBaseProvider.get());

          case 27: // ai.asleep.android_aaron.data.dao.AaronDatabase 
          // Uses the application Context; the DoubleCheck wrapper on provider 27 guarantees a
          // single database per component.
          return (T) Module_ProvideRoomDataBaseFactory.provideRoomDataBase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 28: // ai.asleep.android_aaron.presentation.report.ReportViewModel 
          // Uses the cached SessionRepository from case 30, unlike ViewModels that call
          // sessionRepositoryImpl().
          return (T) ViewModelModule_ProvideReportViewModelFactory.provideReportViewModel(singletonCImpl.provideRemoteConfigManagerProvider.get(), singletonCImpl.provideReportsRepositoryProvider.get(), singletonCImpl.provideSessionRepositoryProvider.get(), singletonCImpl.provideUserPreferenceRepositoryProvider.get());

          case 29: // ai.asleep.android_aaron.data.repository.ReportsRepository 
          return (T) Module_ProvideReportsRepositoryFactory.provideReportsRepository(singletonCImpl.reportsRepositoryImpl());

          case 30: // ai.asleep.android_aaron.data.repository.SessionRepository 
          // Built from the same ApiService and preference repository as SessionRepositoryImpl, but
          // through a module method, and cached.
          return (T) Module_ProvideSessionRepositoryFactory.provideSessionRepository(singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.provideUserPreferenceRepositoryProvider.get());

          case 31: // ai.asleep.android_aaron.presentation.ringing.RingingViewModel 
          // A new SessionRepositoryImpl is created for each RingingViewModel.
          return (T) ViewModelModule_ProvideRingingViewModelFactory.provideRingingViewModel(singletonCImpl.sessionRepositoryImpl(), singletonCImpl.provideUserPreferenceRepositoryProvider.get(), singletonCImpl.provideApiRepositoryProvider.get());

          case 32: // ai.asleep.android_aaron.presentation.report.SleepImageInputViewModel 
          return (T) ViewModelModule_ProvideSleepImageInputViewModelFactory.provideSleepImageInputViewModel(singletonCImpl.provideApiRepositoryProvider.get(), singletonCImpl.provideUserPreferenceRepositoryProvider.get(), singletonCImpl.provideRemoteConfigManagerProvider.get());

          case 33: // ai.asleep.android_aaron.presentation.report.SleepImageViewModel 
          // Shares the cached SessionRepository with ReportViewModel and SleepReviewViewModel.
          return (T) ViewModelModule_ProvideSleepImageViewModelFactory.provideSleepImageViewModel(singletonCImpl.provideSessionRepositoryProvider.get());

          case 34: // ai.asleep.android_aaron.presentation.sleep.note.SleepNoteDetailViewModel 
          return (T) ViewModelModule_ProvideSleepNoteDetailViewModelFactory.provideSleepNoteDetailViewModel(singletonCImpl.provideUserPreferenceRepositoryProvider.get(), singletonCImpl.sessionRepositoryImpl());

          case 35: // ai.asleep.android_aaron.presentation.sleep.sleepreview.SleepReviewViewModel 
          return (T) ViewModelModule_ProvideSleepReviewViewModelFactory.provideSleepReviewViewModel(singletonCImpl.provideApiRepositoryProvider.get(), singletonCImpl.provideSessionRepositoryProvider.get(), singletonCImpl.provideRemoteConfigManagerProvider.get(), singletonCImpl.provideUserPreferenceRepositoryProvider.get());

          case 36: // ai.asleep.android_aaron.presentation.sleep.sleep.SleepViewModel 
          // The alarm-setting factory method produces the SleepViewModel binding.
          return (T) ViewModelModule_ProvideAlarmSettingViewModelFactory.provideAlarmSettingViewModel(singletonCImpl.provideUserPreferenceRepositoryProvider.get(), singletonCImpl.provideRemoteConfigManagerProvider.get());

          case 37: // ai.asleep.android_aaron.presentation.report.TimeSeriesViewModel 
          return (T) ViewModelModule_ProvideTimeSeriesViewModelFactory.provideTimeSeriesViewModel(singletonCImpl.provideReportsRepositoryProvider.get());

          case 38: // ai.asleep.android_aaron.presentation.sleep.tracking.TrackingViewModel 
          // Each TrackingViewModel gets its own SessionRepositoryImpl along with the cached
          // preference and API repositories.
          return (T) ViewModelModule_ProvideTrackViewModelFactory.provideTrackViewModel(singletonCImpl.provideUserPreferenceRepositoryProvider.get(), singletonCImpl.sessionRepositoryImpl(), singletonCImpl.provideApiRepositoryProvider.get());

          case 39: // ai.asleep.android_aaron.presentation.base.WebViewViewModel 
          return (T) ViewModelModule_ProvideWebViewViewModelFactory.provideWebViewViewModel(singletonCImpl.provideApiRepositoryProvider.get(), singletonCImpl.provideUserPreferenceRepositoryProvider.get());

          // Ids outside 0 to 39 never occur in initialize; this branch guards against a mismatched
          // id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
