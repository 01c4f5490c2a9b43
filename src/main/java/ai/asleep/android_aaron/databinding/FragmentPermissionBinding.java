/*
 * Exposes the permission screen's layout, fragment_permission, as an object with three public
 * views: a ComposeView, a back ImageView and a title TextView. The constructor sets all three
 * once. The static inflate and bind overloads fill in DataBindingUtil's default component when
 * none is given and forward to ViewDataBinding with this layout id. That call builds the concrete
 * subclass, which supplies the view arguments.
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

public abstract class FragmentPermissionBinding extends ViewDataBinding {
  /**
   * Filled from compose_view, slot 1 in the subclass.
   */
  @NonNull
  public final androidx.compose.ui.platform.ComposeView composeView;

  /**
   * Filled from iv_back, slot 2.
   */
  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * Filled from tv_title, slot 3.
   */
  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The views arrive in slot order from the subclass. _localFieldCount is passed unchanged to
   * ViewDataBinding, and the subclass passes 0.
   */
  protected FragmentPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.compose.ui.platform.ComposeView composeView, android.widget.ImageView ivBack, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_permission, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false only uses a non-null root for layout
    // parameters.
    return ViewDataBinding.<FragmentPermissionBinding>inflateInternal(inflater, R.layout.fragment_permission, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_permission, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return a detached view whose XML layout attributes are not turned
    // into LayoutParams.
    return ViewDataBinding.<FragmentPermissionBinding>inflateInternal(inflater, R.layout.fragment_permission, null, false, component);
  }

  public static FragmentPermissionBinding bind(@NonNull View view) {
    // Binds a view tree that is already inflated instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding ViewDataBinding creates, and the result is cast to this
    // type.
    return (FragmentPermissionBinding)bind(component, view, R.layout.fragment_permission);
  }
}
