package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates by this name; it hands on to the app's own mapper,
 * which maps each data-binding layout to its binding class.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ai.asleep.android_aaron.DataBinderMapperImpl());
  }
}
