/*
 * Declares a final class with no members, fields or methods.
 */
package ir.syvinix.GanjineyeVaghf.others;

public final class AppState {
}
