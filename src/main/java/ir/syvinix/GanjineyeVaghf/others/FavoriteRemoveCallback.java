/*
 * Callback contract whose one method takes an int index of an item to remove.
 */
package ir.syvinix.GanjineyeVaghf.others;

public interface FavoriteRemoveCallback {
    void onRemove(int index);
}
