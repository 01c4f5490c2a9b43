/*
 * Declares the Dagger component tree that Hilt uses to inject the app's Android classes. For each
 * child component, a builder module installs it as a subcomponent of its parent and binds its
 * builder to Hilt's builder interface, so the Hilt runtime can ask a parent for a child's builder
 * without naming these classes. An Android class is injected by casting its owning component to
 * that class's injector interface, so an injector missing from its component fails that cast at
 * runtime. Each scope annotation ties its scoped bindings to one instance of its component.
 */
package ai.asleep.android_aaron;

import ai.asleep.android_aaron.di.PrefModule;
import ai.asleep.android_aaron.di.RecordModule;
import ai.asleep.android_aaron.di.ViewModelModule;
import ai.asleep.android_aaron.presentation.MainActivity_GeneratedInjector;
import ai.asleep.android_aaron.presentation.MainViewModel_HiltModules;
import ai.asleep.android_aaron.presentation.base.WebViewActivity_GeneratedInjector;
import ai.asleep.android_aaron.presentation.base.WebViewViewModel_HiltModules;
import ai.asleep.android_aaron.presentation.more.EditSleepReminderBottomSheetDialog_GeneratedInjector;
import ai.asleep.android_aaron.presentation.more.EditSleepReminderViewModel_HiltModules;
import ai.asleep.android_aaron.presentation.more.MoreAgreementSettingFragment_GeneratedInjector;
import ai.asleep.android_aaron.presentation.more.MoreAgreementViewModel_HiltModules;
import ai.asleep.android_aaron.presentation.more.MoreFragment_GeneratedInjector;
import ai.asleep.android_aaron.presentation.more.MoreMenuFragment_GeneratedInjector;
import ai.asleep.android_aaron.presentation.news.NewsSheetDialogFragment_GeneratedInjector;
import ai.asleep.android_aaron.presentation.news.NewsSheetViewModel_HiltModules;
import ai.asleep.android_aaron.presentation.onboarding.AgreementDialogFragment_GeneratedInjector;
import ai.asleep.android_aaron.presentation.onboarding.AgreementViewModel_HiltModules;
import ai.asleep.android_aaron.presentation.onboarding.OnBoardingActivity_GeneratedInjector;
import ai.asleep.android_aaron.presentation.onboarding.OnBoardingViewModel_HiltModules;
import ai.asleep.android_aaron.presentation.report.ReportFragment_GeneratedInjector;
import ai.asleep.android_aaron.presentation.report.ReportViewModel_HiltModules;
import ai.asleep.android_aaron.presentation.report.SleepImageActivity_GeneratedInjector;
import ai.asleep.android_aaron.presentation.report.SleepImageInputActivity_GeneratedInjector;
import ai.asleep.android_aaron.presentation.report.SleepImageInputViewModel_HiltModules;
import ai.asleep.android_aaron.presentation.report.SleepImageViewModel_HiltModules;
import ai.asleep.android_aaron.presentation.report.TimeSeriesActivity_GeneratedInjector;
import ai.asleep.android_aaron.presentation.report.TimeSeriesViewModel_HiltModules;
import ai.asleep.android_aaron.presentation.ringing.RingingActivity_GeneratedInjector;
import ai.asleep.android_aaron.presentation.ringing.RingingViewModel_HiltModules;
import ai.asleep.android_aaron.presentation.sleep.environment.EnvironmentFragment_GeneratedInjector;
import ai.asleep.android_aaron.presentation.sleep.environment.EnvironmentViewModel_HiltModules;
import ai.asleep.android_aaron.presentation.sleep.note.SleepNoteDetailActivity_GeneratedInjector;
import ai.asleep.android_aaron.presentation.sleep.note.SleepNoteDetailViewModel_HiltModules;
import ai.asleep.android_aaron.presentation.sleep.permission.PermissionFragment_GeneratedInjector;
import ai.asleep.android_aaron.presentation.sleep.permission.PermissionViewModel_HiltModules;
import ai.asleep.android_aaron.presentation.sleep.quote.QuoteActivity_GeneratedInjector;
import ai.asleep.android_aaron.presentation.sleep.sleep.AlarmRangeChangBottomSheetDialogFragment_GeneratedInjector;
import ai.asleep.android_aaron.presentation.sleep.sleep.AlarmRangeChangeViewModel_HiltModules;
import ai.asleep.android_aaron.presentation.sleep.sleep.EditRingtoneActivity_GeneratedInjector;
import ai.asleep.android_aaron.presentation.sleep.sleep.EditRingtoneViewModel_HiltModules;
import ai.asleep.android_aaron.presentation.sleep.sleep.PreconditionActivity_GeneratedInjector;
import ai.asleep.android_aaron.presentation.sleep.sleep.PreconditionFragment_GeneratedInjector;
import ai.asleep.android_aaron.presentation.sleep.sleep.PreconditionViewModel_HiltModules;
import ai.asleep.android_aaron.presentation.sleep.sleep.SleepFragment_GeneratedInjector;
import ai.asleep.android_aaron.presentation.sleep.sleep.SleepViewModel_HiltModules;
import ai.asleep.android_aaron.presentation.sleep.sleepreview.SleepReviewActivity_GeneratedInjector;
import ai.asleep.android_aaron.presentation.sleep.sleepreview.SleepReviewViewModel_HiltModules;
import ai.asleep.android_aaron.presentation.sleep.tracking.EditTimePickerBottomSheetDialog_GeneratedInjector;
import ai.asleep.android_aaron.presentation.sleep.tracking.TimePickerViewModel_HiltModules;
import ai.asleep.android_aaron.presentation.sleep.tracking.TrackingActivity_GeneratedInjector;
import ai.asleep.android_aaron.presentation.sleep.tracking.TrackingViewModel_HiltModules;
import ai.asleep.android_aaron.presentation.splash.SplashActivity_GeneratedInjector;
import ai.asleep.android_aaron.presentation.splash.SplashViewModel_HiltModules;
import ai.asleep.android_aaron.receiver.LastRingingBroadcastReceiver_GeneratedInjector;
import ai.asleep.android_aaron.receiver.LocalPushReceiver_GeneratedInjector;
import ai.asleep.android_aaron.receiver.RemoteFcmService_GeneratedInjector;
import ai.asleep.android_aaron.service.RecordService_GeneratedInjector;
import ai.asleep.android_aaron.service.RecordViewModel_HiltModules;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/**
 * The component classes of AaronApplication's Hilt graph, one per Hilt component, each with its
 * builder. DaggerAaronApplication_HiltComponents_SingletonC implements them. Each component
 * implements the injectors of the entry points installed in it and the hilt-android entry points
 * through which the runtime (component managers, view model factories) reaches it. The singleton
 * component is the parent of the activity-retained and service components; activity-retained of
 * activity and view-model; activity of fragment and view; fragment of view-with-fragment.
 */
public final class AaronApplication_HiltComponents {
  /**
   * Never instantiated; the outer class only groups the nested modules and components.
   */
  private AaronApplication_HiltComponents() {
  }

  @dagger.Module(
      subcomponents = ServiceC.class
  )
  @DisableInstallInCheck
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Same pattern for ActivityRetainedC, listed in SingletonC; without it the retained builder
   * entry point on SingletonC would have no binding and the graph would not compile.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Exposes the builder under the type that ActivityRetainedComponentManager looks up.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Listed in ActivityRetainedC, so activity components sit below the retained component and see
   * its bindings as well as the singleton ones.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  @DisableInstallInCheck
  abstract interface ActivityCBuilderModule {
    /**
     * Backs ActivityComponentBuilderEntryPoint, which ActivityRetainedC implements.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also listed in ActivityRetainedC rather than ActivityC, so a view model's graph sees retained
   * and singleton bindings but none scoped to an activity or fragment.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  @DisableInstallInCheck
  abstract interface ViewModelCBuilderModule {
    /**
     * Backs the builder HiltViewModelFactory uses to build one ViewModelC for each view model it
     * creates.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Listed in ActivityC; each view whose context is the activity gets a ViewC below it.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  @DisableInstallInCheck
  abstract interface ViewCBuilderModule {
    /**
     * Returned by ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Listed in ActivityC, so every fragment component can use the activity's scoped bindings,
   * shared with the host activity and its other fragments.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  @DisableInstallInCheck
  abstract interface FragmentCBuilderModule {
    /**
     * Backs FragmentComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Listed in FragmentC, giving views attached to a fragment that fragment's bindings in addition
   * to the activity's.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Returned by ViewWithFragmentComponentBuilderEntryPoint on FragmentC.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * The application-wide component: the app's four modules (no module instance is needed, they
   * are Kotlin objects), the application context and the WorkManager factory module. The two
   * receivers are injected here, as Hilt installs receiver injectors in the singleton component.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ai.asleep.android_aaron.di.Module.class,
          PrefModule.class,
          RecordModule.class,
          ViewModelModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements AaronApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      LocalPushReceiver_GeneratedInjector,
      LastRingingBroadcastReceiver_GeneratedInjector {
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements RemoteFcmService_GeneratedInjector,
      RecordService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Dagger implements this builder; the retained component manager reaches it through the entry
    // point on SingletonC.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * The KeyModules put the name of every view model class into the set of keys that Hilt's view
   * model factory accepts; ViewModelC's map must hold the same names.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          AgreementViewModel_HiltModules.KeyModule.class,
          AlarmRangeChangeViewModel_HiltModules.KeyModule.class,
          EditRingtoneViewModel_HiltModules.KeyModule.class,
          EditSleepReminderViewModel_HiltModules.KeyModule.class,
          EnvironmentViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MoreAgreementViewModel_HiltModules.KeyModule.class,
          NewsSheetViewModel_HiltModules.KeyModule.class,
          OnBoardingViewModel_HiltModules.KeyModule.class,
          PermissionViewModel_HiltModules.KeyModule.class,
          PreconditionViewModel_HiltModules.KeyModule.class,
          RecordViewModel_HiltModules.KeyModule.class,
          ReportViewModel_HiltModules.KeyModule.class,
          RingingViewModel_HiltModules.KeyModule.class,
          SleepImageInputViewModel_HiltModules.KeyModule.class,
          SleepImageViewModel_HiltModules.KeyModule.class,
          SleepNoteDetailViewModel_HiltModules.KeyModule.class,
          SleepReviewViewModel_HiltModules.KeyModule.class,
          SleepViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          TimePickerViewModel_HiltModules.KeyModule.class,
          TimeSeriesViewModel_HiltModules.KeyModule.class,
          TrackingViewModel_HiltModules.KeyModule.class,
          WebViewViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      OnBoardingActivity_GeneratedInjector,
      PreconditionActivity_GeneratedInjector,
      SleepImageInputActivity_GeneratedInjector,
      RingingActivity_GeneratedInjector,
      SleepImageActivity_GeneratedInjector,
      SleepReviewActivity_GeneratedInjector,
      SleepNoteDetailActivity_GeneratedInjector,
      QuoteActivity_GeneratedInjector,
      EditRingtoneActivity_GeneratedInjector,
      TimeSeriesActivity_GeneratedInjector,
      TrackingActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      WebViewActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityComponentManager binds the activity instance into this builder and builds a fresh
    // ActivityC for every activity object, including one recreated after a configuration change.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          AgreementViewModel_HiltModules.BindsModule.class,
          AlarmRangeChangeViewModel_HiltModules.BindsModule.class,
          EditRingtoneViewModel_HiltModules.BindsModule.class,
          EditSleepReminderViewModel_HiltModules.BindsModule.class,
          EnvironmentViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MoreAgreementViewModel_HiltModules.BindsModule.class,
          NewsSheetViewModel_HiltModules.BindsModule.class,
          OnBoardingViewModel_HiltModules.BindsModule.class,
          PermissionViewModel_HiltModules.BindsModule.class,
          PreconditionViewModel_HiltModules.BindsModule.class,
          RecordViewModel_HiltModules.BindsModule.class,
          ReportViewModel_HiltModules.BindsModule.class,
          RingingViewModel_HiltModules.BindsModule.class,
          SleepImageInputViewModel_HiltModules.BindsModule.class,
          SleepImageViewModel_HiltModules.BindsModule.class,
          SleepNoteDetailViewModel_HiltModules.BindsModule.class,
          SleepReviewViewModel_HiltModules.BindsModule.class,
          SleepViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          TimePickerViewModel_HiltModules.BindsModule.class,
          TimeSeriesViewModel_HiltModules.BindsModule.class,
          TrackingViewModel_HiltModules.BindsModule.class,
          WebViewViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // HiltViewModelFactory passes the view model's SavedStateHandle through the inherited setter
    // before build(), which is how injected view models receive it.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Built per view by ViewComponentManager through the entry point on ActivityC; as a child of
   * ActivityC, its views can use activity bindings but not fragment ones.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Its inherited setter takes the view being injected before build().
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Serves fragments, including the dialog and bottom-sheet fragments listed, with one FragmentC
   * per fragment instance. DefaultViewModelFactories.FragmentEntryPoint gives a fragment the Hilt
   * view model factory, so fragments obtain view models the same way activities do.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements EditSleepReminderBottomSheetDialog_GeneratedInjector,
      MoreAgreementSettingFragment_GeneratedInjector,
      MoreFragment_GeneratedInjector,
      MoreMenuFragment_GeneratedInjector,
      NewsSheetDialogFragment_GeneratedInjector,
      AgreementDialogFragment_GeneratedInjector,
      ReportFragment_GeneratedInjector,
      EnvironmentFragment_GeneratedInjector,
      PermissionFragment_GeneratedInjector,
      AlarmRangeChangBottomSheetDialogFragment_GeneratedInjector,
      PreconditionFragment_GeneratedInjector,
      SleepFragment_GeneratedInjector,
      EditTimePickerBottomSheetDialog_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * FragmentComponentManager binds the fragment and builds; the fragment must be attached to a
     * Hilt activity, whose ActivityC becomes the parent.
     */
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Takes the view before build(), like ViewC.Builder.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
