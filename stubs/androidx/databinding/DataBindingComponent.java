// Stand-in for androidx.databinding:databinding-runtime (not served by the registry), written from the
// project's callers. The app declares no instance binding adapters, so the component has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
