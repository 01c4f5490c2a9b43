/*
 * Holds typed references to the views of the activity_ringing layout: a loading overlay and three
 * text views for the alarm time, a message and a wake-up label, plus a bindable reference to the
 * ringing activity. The inflate overloads and the bind overloads all pass
 * R.layout.activity_ringing to the data binding library, which returns the concrete subclass.
 * Calls without a component use DataBindingUtil's default component. setActivity is left to the
 * subclass, and getActivity reads mActivity directly.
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

public abstract class ActivityRingingBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clLoading;

  @NonNull
  public final android.widget.TextView tvAlarmTime;

  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final android.widget.TextView tvRingingWakeUp;

  /**
   * Bindable so layout expressions can use it; it is null until a subclass's setActivity assigns
   * it.
   */
  @Bindable
  protected ai.asleep.android_aaron.presentation.ringing.RingingActivity mActivity;

  /**
   * The four views come in already resolved by the subclass and are kept in final fields for the
   * binding's whole life.
   */
  protected ActivityRingingBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clLoading, android.widget.TextView tvAlarmTime, android.widget.TextView tvMessage, android.widget.TextView tvRingingWakeUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLoading = clLoading;
    this.tvAlarmTime = tvAlarmTime;
    this.tvMessage = tvMessage;
    this.tvRingingWakeUp = tvRingingWakeUp;
  }

  public abstract void setActivity(@Nullable ai.asleep.android_aaron.presentation.ringing.RingingActivity activity);

  @Nullable
  public ai.asleep.android_aaron.presentation.ringing.RingingActivity getActivity() {
    return mActivity;
  }

  /**
   * A non-null root with attachToRoot true adds the new tree to root; with a null root nothing is
   * attached.
   */
  @NonNull
  public static ActivityRingingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_ringing, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityRingingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRingingBinding>inflateInternal(inflater, R.layout.activity_ringing, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityRingingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_ringing, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityRingingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityRingingBinding>inflateInternal(inflater, R.layout.activity_ringing, null, false, component);
  }

  /**
   * Expects a view that already came from activity_ringing, since the overload below looks it up
   * by that layout id.
   */
  public static ActivityRingingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityRingingBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's general binding result to this type.
    return (ActivityRingingBinding)bind(component, view, R.layout.activity_ringing);
  }
}
