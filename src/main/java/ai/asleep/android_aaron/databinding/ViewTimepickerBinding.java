/*
 * View binding for the time-picker layout, whose root is itself the TimePicker, so rootView and
 * picker hold the same view. inflate builds the layout unattached, adds it to the parent only on
 * request, and hands the root to bind.
 */
package ai.asleep.android_aaron.databinding;

import ai.asleep.android_aaron.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ViewTimepickerBinding implements ViewBinding {
  @NonNull
  private final TimePicker rootView;

  @NonNull
  public final TimePicker picker;

  private ViewTimepickerBinding(@NonNull TimePicker rootView, @NonNull TimePicker picker) {
    this.rootView = rootView;
    this.picker = picker;
  }

  @Override
  @NonNull
  public TimePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimepickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the TimePicker root itself is returned and can be cast in
    // bind.
    View root = inflater.inflate(R.layout.view_timepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimepickerBinding bind(@NonNull View rootView) {
    // Explicit null check that fails fast with a message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the picker, so no child lookup is needed; a root of another type throws
    // ClassCastException.
    TimePicker picker = (TimePicker) rootView;

    return new ViewTimepickerBinding((TimePicker) rootView, picker);
  }
}
