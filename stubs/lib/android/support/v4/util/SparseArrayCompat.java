// Stand-in for support-v4's SparseArrayCompat (not served), used by material-calendarview 1.4.3: androidx's under the old name.
package android.support.v4.util;

public class SparseArrayCompat<E> extends androidx.collection.SparseArrayCompat<E> {
}
