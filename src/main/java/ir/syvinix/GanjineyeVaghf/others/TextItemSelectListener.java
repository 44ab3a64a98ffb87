/*
 * Listener contract whose one method receives the int position of an item to copy.
 */
package ir.syvinix.GanjineyeVaghf.others;

public interface TextItemSelectListener {
    void onCopy(int position);
}
