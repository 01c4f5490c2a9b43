/*
 * Gives callers typed access to the environment screen's layout, fragment_environment, through two
 * public views that the constructor sets once. Static inflate and bind methods turn either a
 * LayoutInflater or an existing view into an instance. Each short overload fills in
 * DataBindingUtil's default component and forwards to a longer one, which hands this layout id to
 * ViewDataBinding. That call builds the concrete subclass, FragmentEnvironmentBindingImpl, which
 * supplies the view arguments.
 */
package ai.asleep.android_aaron.databinding;

import ai.asleep.android_aaron.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import java.lang.Deprecated;
import java.lang.Object;

public abstract class FragmentEnvironmentBinding extends ViewDataBinding {
  /**
   * Filled from the view with id compose_view, which the subclass maps to slot 1.
   */
  @NonNull
  public final androidx.compose.ui.platform.ComposeView composeView;

  /**
   * Filled from iv_back, slot 2 in the subclass.
   */
  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * _localFieldCount goes on to ViewDataBinding unchanged; the subclass passes 0.
   */
  protected FragmentEnvironmentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.compose.ui.platform.ComposeView composeView, android.widget.ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.ivBack = ivBack;
  }

  @NonNull
  public static FragmentEnvironmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_environment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentEnvironmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root. With false, root only supplies layout
    // parameters, and only when it is non-null.
    return ViewDataBinding.<FragmentEnvironmentBinding>inflateInternal(inflater, R.layout.fragment_environment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument overload below, but with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_environment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentEnvironmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns the view detached, so its XML layout attributes are not
    // turned into LayoutParams.
    return ViewDataBinding.<FragmentEnvironmentBinding>inflateInternal(inflater, R.layout.fragment_environment, null, false, component);
  }

  public static FragmentEnvironmentBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentEnvironmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create, and the result is cast to this
    // type.
    return (FragmentEnvironmentBinding)bind(component, view, R.layout.fragment_environment);
  }
}
