/*
 * Holds typed references to the views of the activity_main layout: a loading overlay, the
 * navigation host container and the bottom navigation bar, plus a bindable reference to the main
 * activity. Every static inflate and bind method ends in the data binding library, which builds
 * the concrete subclass for R.layout.activity_main. The overloads without a component pass
 * DataBindingUtil's default component. Subclasses must implement setActivity, while getActivity
 * reads the shared mActivity field directly.
 */
package ai.asleep.android_aaron.databinding;

import ai.asleep.android_aaron.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import java.lang.Deprecated;
import java.lang.Object;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clLoading;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView navHostFragment;

  @NonNull
  public final com.google.android.material.bottomnavigation.BottomNavigationView navView;

  /**
   * Marked Bindable so layout expressions can name it; it stays null until a subclass's
   * setActivity stores a value, and getActivity returns that null until then.
   */
  @Bindable
  protected ai.asleep.android_aaron.presentation.MainActivity mActivity;

  /**
   * The three views arrive already looked up by the subclass, so these final fields are set once
   * and never reassigned; _localFieldCount is the number of observable fields the binding tracks.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clLoading, androidx.fragment.app.FragmentContainerView navHostFragment, com.google.android.material.bottomnavigation.BottomNavigationView navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLoading = clLoading;
    this.navHostFragment = navHostFragment;
    this.navView = navView;
  }

  public abstract void setActivity(@Nullable ai.asleep.android_aaron.presentation.MainActivity activity);

  @Nullable
  public ai.asleep.android_aaron.presentation.MainActivity getActivity() {
    return mActivity;
  }

  /**
   * When root is non-null and attachToRoot is true, the inflated tree is added to root; with a
   * null root nothing is attached and the caller must add the returned root view itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller places binding.getRoot() in the
   * hierarchy.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Meant for a view that was already inflated from activity_main, because the lookup in the
   * overload below is keyed by that layout id.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general binding type to this class.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
