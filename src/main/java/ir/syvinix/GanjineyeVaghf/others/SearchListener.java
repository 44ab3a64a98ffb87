/*
 * Listener contract whose one method receives the query string of a clicked link.
 */
package ir.syvinix.GanjineyeVaghf.others;

public interface SearchListener {
    void onLinkClick(String query);
}
