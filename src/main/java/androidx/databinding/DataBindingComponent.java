package androidx.databinding;

/**
 * The app's binding component interface. It is empty: no layout uses an instance binding adapter.
 */
public interface DataBindingComponent {
}
