/*
 * Maps this module's layout resource ids to their binding classes for the data binding runtime.
 * getDataBinder turns a resource id into a small internal number through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag of the form layout/<name>_0, then
 * constructs the matching binding. getLayoutId runs the reverse lookup from tag to resource id,
 * and convertBrIdToString turns BR ids back into variable names. Unknown ids give null or 0, so
 * the runtime can go on to the mappers returned by collectDependencies.
 */
package ai.asleep.android_aaron;

import ai.asleep.android_aaron.databinding.ActivityMainBindingImpl;
import ai.asleep.android_aaron.databinding.ActivityRingingBindingImpl;
import ai.asleep.android_aaron.databinding.ActivityWebViewBindingImpl;
import ai.asleep.android_aaron.databinding.DialogComposeBindingImpl;
import ai.asleep.android_aaron.databinding.FragmentAgreementSettingBindingImpl;
import ai.asleep.android_aaron.databinding.FragmentEnvironmentBindingImpl;
import ai.asleep.android_aaron.databinding.FragmentMoreBindingImpl;
import ai.asleep.android_aaron.databinding.FragmentMoreMenuBindingImpl;
import ai.asleep.android_aaron.databinding.FragmentPermissionBindingImpl;
import ai.asleep.android_aaron.databinding.FragmentPreconditionBindingImpl;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * mean the layout is not one of this mapper's.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYRINGING = 2;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 3;

  private static final int LAYOUT_DIALOGCOMPOSE = 4;

  private static final int LAYOUT_FRAGMENTAGREEMENTSETTING = 5;

  private static final int LAYOUT_FRAGMENTENVIRONMENT = 6;

  private static final int LAYOUT_FRAGMENTMORE = 7;

  private static final int LAYOUT_FRAGMENTMOREMENU = 8;

  private static final int LAYOUT_FRAGMENTPERMISSION = 9;

  private static final int LAYOUT_FRAGMENTPRECONDITION = 10;

  /**
   * Holds int-to-int pairs without boxing; the capacity of 10 matches the ten layouts registered
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Filled once at class load. Adding a layout needs a constant, an entry here, a case in
    // getDataBinder and a tag entry in InnerLayoutIdLookup, all kept in step.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.asleep.android_aaron.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.asleep.android_aaron.R.layout.activity_ringing, LAYOUT_ACTIVITYRINGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.asleep.android_aaron.R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.asleep.android_aaron.R.layout.dialog_compose, LAYOUT_DIALOGCOMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.asleep.android_aaron.R.layout.fragment_agreement_setting, LAYOUT_FRAGMENTAGREEMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.asleep.android_aaron.R.layout.fragment_environment, LAYOUT_FRAGMENTENVIRONMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.asleep.android_aaron.R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.asleep.android_aaron.R.layout.fragment_more_menu, LAYOUT_FRAGMENTMOREMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.asleep.android_aaron.R.layout.fragment_permission, LAYOUT_FRAGMENTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ai.asleep.android_aaron.R.layout.fragment_precondition, LAYOUT_FRAGMENTPRECONDITION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_more gives 7 and selects the FRAGMENTMORE case; a layout id from
    // another module gives 0 and skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view inflated from a data binding layout carries a tag; without one the view cannot be
      // matched to a layout variant, so this throws rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag of the single layout variant that has a binding class here;
      // any other tag means the view came from a different layout or variant and throws, naming
      // the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRINGING: {
          if ("layout/activity_ringing_0".equals(tag)) {
            return new ActivityRingingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ringing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMPOSE: {
          if ("layout/dialog_compose_0".equals(tag)) {
            return new DialogComposeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_compose is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAGREEMENTSETTING: {
          if ("layout/fragment_agreement_setting_0".equals(tag)) {
            return new FragmentAgreementSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_agreement_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENVIRONMENT: {
          if ("layout/fragment_environment_0".equals(tag)) {
            return new FragmentEnvironmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_environment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOREMENU: {
          if ("layout/fragment_more_menu_0".equals(tag)) {
            return new FragmentMoreMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERMISSION: {
          if ("layout/fragment_permission_0".equals(tag)) {
            return new FragmentPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRECONDITION: {
          if ("layout/fragment_precondition_0".equals(tag)) {
            return new FragmentPreconditionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_precondition is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids outside the lookup, letting the caller try the dependency mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Variant for layouts inflated into several root views; an empty or null array returns null.
    // No layout here binds this way, so the switch has no case and a known id still returns null
    // after the tag check.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is never a valid resource id, so it signals no match.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_more_0" returns R.layout.fragment_more; any other string finds
    // null and returns 0, unboxing only when a value is present to avoid a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id outside 0 to 3; for example, 3 gives "fragment".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 for the single dependency; the base adapters mapper covers the data binding
    // library's own bindings, and the runtime consults it for ids this mapper does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so sKeys is built only when convertBrIdToString first runs; its names must match
   * BR's constants.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Each key equals the value of the same-named BR constant.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "dialog");
      sKeys.put(3, "fragment");
    }
  }

  /**
   * Holder for the tag-to-resource-id map, built on the first getLayoutId call; its keys must
   * equal the tags tested in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_main_0", ai.asleep.android_aaron.R.layout.activity_main);
      sKeys.put("layout/activity_ringing_0", ai.asleep.android_aaron.R.layout.activity_ringing);
      sKeys.put("layout/activity_web_view_0", ai.asleep.android_aaron.R.layout.activity_web_view);
      sKeys.put("layout/dialog_compose_0", ai.asleep.android_aaron.R.layout.dialog_compose);
      sKeys.put("layout/fragment_agreement_setting_0", ai.asleep.android_aaron.R.layout.fragment_agreement_setting);
      sKeys.put("layout/fragment_environment_0", ai.asleep.android_aaron.R.layout.fragment_environment);
      sKeys.put("layout/fragment_more_0", ai.asleep.android_aaron.R.layout.fragment_more);
      sKeys.put("layout/fragment_more_menu_0", ai.asleep.android_aaron.R.layout.fragment_more_menu);
      sKeys.put("layout/fragment_permission_0", ai.asleep.android_aaron.R.layout.fragment_permission);
      sKeys.put("layout/fragment_precondition_0", ai.asleep.android_aaron.R.layout.fragment_precondition);
    }
  }
}
