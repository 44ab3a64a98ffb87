/*
 * Listener contract whose one method receives the int position of an item to share.
 */
package ir.syvinix.GanjineyeVaghf.others;

public interface TextItemListener {
    void onShare(int position);
}
