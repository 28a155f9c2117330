package androidx.databinding;

/**
 * The binding component that generated bindings receive. The app's binding adapters are all
 * static functions, so the component hands out no adapter instances.
 */
public interface DataBindingComponent {
}
