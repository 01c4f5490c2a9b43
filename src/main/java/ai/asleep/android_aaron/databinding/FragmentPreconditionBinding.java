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

public abstract class FragmentPreconditionBinding extends ViewDataBinding {
  protected FragmentPreconditionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  // The checked-in FragmentPreconditionBindingImpl does not override this abstract method of
  // ViewDataBinding; the layout observes no fields, so no field change is ever handled.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @NonNull
  public static FragmentPreconditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_precondition, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPreconditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPreconditionBinding>inflateInternal(inflater, R.layout.fragment_precondition, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPreconditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_precondition, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPreconditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPreconditionBinding>inflateInternal(inflater, R.layout.fragment_precondition, null, false, component);
  }

  public static FragmentPreconditionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentPreconditionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPreconditionBinding)bind(component, view, R.layout.fragment_precondition);
  }
}
