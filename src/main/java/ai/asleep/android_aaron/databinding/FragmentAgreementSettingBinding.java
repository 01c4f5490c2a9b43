/*
 * Holds typed references to the loading overlay and the Compose host view of the
 * fragment_agreement_setting layout, plus a bindable reference to the agreement settings fragment.
 * Each inflate and bind overload passes R.layout.fragment_agreement_setting to the data binding
 * library, which builds the concrete subclass. The overloads without a component use
 * DataBindingUtil's default component. setFragment is left abstract, and getFragment reads the
 * shared mFragment field.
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

public abstract class FragmentAgreementSettingBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clLoading;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView composeView;

  /**
   * Bindable so layout expressions can refer to it; it remains null until a subclass's setFragment
   * stores a fragment.
   */
  @Bindable
  protected ai.asleep.android_aaron.presentation.more.MoreAgreementSettingFragment mFragment;

  /**
   * Both views arrive already resolved by the subclass and are stored once in final fields.
   */
  protected FragmentAgreementSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clLoading, androidx.compose.ui.platform.ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLoading = clLoading;
    this.composeView = composeView;
  }

  public abstract void setFragment(@Nullable ai.asleep.android_aaron.presentation.more.MoreAgreementSettingFragment fragment);

  @Nullable
  public ai.asleep.android_aaron.presentation.more.MoreAgreementSettingFragment getFragment() {
    return mFragment;
  }

  /**
   * A non-null root with attachToRoot true attaches the inflated tree to root; with a null root
   * the caller must place the returned root view itself.
   */
  @NonNull
  public static FragmentAgreementSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_agreement_setting, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAgreementSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAgreementSettingBinding>inflateInternal(inflater, R.layout.fragment_agreement_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, which suits a fragment that returns getRoot() as
   * its view.
   */
  @NonNull
  public static FragmentAgreementSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_agreement_setting, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentAgreementSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAgreementSettingBinding>inflateInternal(inflater, R.layout.fragment_agreement_setting, null, false, component);
  }

  /**
   * For a view that already came from fragment_agreement_setting, since the lookup in the overload
   * below is keyed by that layout id.
   */
  public static FragmentAgreementSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentAgreementSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general binding type to this class.
    return (FragmentAgreementSettingBinding)bind(component, view, R.layout.fragment_agreement_setting);
  }
}
