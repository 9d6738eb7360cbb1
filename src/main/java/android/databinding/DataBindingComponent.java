package android.databinding;

/**
 * The component passed to every binding class. The data-binding compiler generates it with one
 * getter per instance binding adapter; the layouts here use none, so it is empty.
 */
public interface DataBindingComponent {
}
