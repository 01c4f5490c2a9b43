/*
 * Exposes the more screen's layout, fragment_more, as an object holding one FragmentContainerView
 * and a MoreFragment variable. The constructor stores the container once. setFragment is left
 * abstract for the subclass, which writes mFragment, and getFragment reads that field back. The
 * static inflate and bind overloads fill in DataBindingUtil's default component when none is
 * given. They then forward to ViewDataBinding with this layout id, which creates the concrete
 * subclass.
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

public abstract class FragmentMoreBinding extends ViewDataBinding {
  /**
   * Set from the view with id nav_host_fragment_more, which the subclass maps to slot 1.
   */
  @NonNull
  public final androidx.fragment.app.FragmentContainerView navHostFragmentMore;

  @Bindable
  protected ai.asleep.android_aaron.presentation.more.MoreFragment mFragment;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the subclass passes 0.
   */
  protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.fragment.app.FragmentContainerView navHostFragmentMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragmentMore = navHostFragmentMore;
  }

  /**
   * FragmentMoreBindingImpl implements this by assigning mFragment, and setVariable with
   * BR.fragment also routes here.
   */
  public abstract void setFragment(@Nullable ai.asleep.android_aaron.presentation.more.MoreFragment fragment);

  @Nullable
  public ai.asleep.android_aaron.presentation.more.MoreFragment getFragment() {
    // Null before setFragment runs or after it was given null.
    return mFragment;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_more, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters; with true, the view is also
    // added to root.
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_more, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false return a detached view whose XML layout attributes are not turned into
    // LayoutParams.
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, null, false, component);
  }

  public static FragmentMoreBinding bind(@NonNull View view) {
    // Binds a view tree that is already inflated rather than creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding that ViewDataBinding creates, and the result is cast to
    // this type.
    return (FragmentMoreBinding)bind(component, view, R.layout.fragment_more);
  }
}
