/*
 * Holds a typed reference to the web view in the activity_web_view layout, plus a bindable
 * reference to the activity that hosts it. Each static inflate or bind call ends with the data
 * binding library creating the concrete subclass for R.layout.activity_web_view. Overloads without
 * a component pass the default component from DataBindingUtil. The subclass supplies setActivity,
 * and getActivity reads mActivity.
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

public abstract class ActivityWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ai.asleep.android_aaron.presentation.base.CustomWebView wv;

  /**
   * Bindable for layout expressions; it stays null until setActivity is called on the subclass.
   */
  @Bindable
  protected ai.asleep.android_aaron.presentation.base.WebViewActivity mActivity;

  /**
   * wv is already resolved by the subclass and stored once in a final field.
   */
  protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ai.asleep.android_aaron.presentation.base.CustomWebView wv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wv = wv;
  }

  public abstract void setActivity(@Nullable ai.asleep.android_aaron.presentation.base.WebViewActivity activity);

  @Nullable
  public ai.asleep.android_aaron.presentation.base.WebViewActivity getActivity() {
    return mActivity;
  }

  /**
   * With a non-null root and attachToRoot true the tree joins root; a null root means nothing is
   * attached.
   */
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_web_view, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment, so the caller adds getRoot() where it belongs.
   */
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_web_view, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, null, false, component);
  }

  /**
   * Works on a view inflated from activity_web_view, because the lookup below is keyed by that
   * layout.
   */
  public static ActivityWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's general binding to this class.
    return (ActivityWebViewBinding)bind(component, view, R.layout.activity_web_view);
  }
}
