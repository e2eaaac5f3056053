package androidx.databinding;

/**
 * The binding component interface the data binding compiler writes for the app; no layout here
 * uses instance binding adapters, so it declares none.
 */
public interface DataBindingComponent {
}
