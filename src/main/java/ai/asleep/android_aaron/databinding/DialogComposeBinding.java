/*
 * Holds a typed reference to the Compose host view in the dialog_compose layout, plus a bindable
 * reference to the news sheet dialog fragment. All inflate and bind overloads pass
 * R.layout.dialog_compose to the data binding library, which returns the concrete subclass. Calls
 * that omit a component use DataBindingUtil's default component. The subclass implements
 * setDialog, and getDialog returns mDialog.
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

public abstract class DialogComposeBinding extends ViewDataBinding {
  @NonNull
  public final androidx.compose.ui.platform.ComposeView viewCompose;

  /**
   * Bindable for layout expressions; it is null until setDialog stores a fragment.
   */
  @Bindable
  protected ai.asleep.android_aaron.presentation.news.NewsSheetDialogFragment mDialog;

  /**
   * viewCompose is resolved by the subclass and fixed for the binding's lifetime.
   */
  protected DialogComposeBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.compose.ui.platform.ComposeView viewCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewCompose = viewCompose;
  }

  public abstract void setDialog(@Nullable ai.asleep.android_aaron.presentation.news.NewsSheetDialogFragment dialog);

  @Nullable
  public ai.asleep.android_aaron.presentation.news.NewsSheetDialogFragment getDialog() {
    return mDialog;
  }

  /**
   * When root is non-null and attachToRoot is true the tree is added to root; with a null root
   * nothing is attached.
   */
  @NonNull
  public static DialogComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_compose, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogComposeBinding>inflateInternal(inflater, R.layout.dialog_compose, root, attachToRoot, component);
  }

  /**
   * Creates the tree without a parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static DialogComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_compose, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogComposeBinding>inflateInternal(inflater, R.layout.dialog_compose, null, false, component);
  }

  /**
   * Intended for a view already inflated from dialog_compose, because the lookup below uses that
   * layout id.
   */
  public static DialogComposeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogComposeBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's general binding result to this type.
    return (DialogComposeBinding)bind(component, view, R.layout.dialog_compose);
  }
}
