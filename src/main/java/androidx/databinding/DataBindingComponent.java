package androidx.databinding;

/**
 * The app's generated binding component (written in the form the data-binding compiler generates; no
 * compiler runs in this build). The app's binding adapters are all static, so it has no getters.
 */
public interface DataBindingComponent {
}
