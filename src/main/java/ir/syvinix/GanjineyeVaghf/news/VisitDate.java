/*
 * Plain mutable holder pairing a date string with a time string.
 */
package ir.syvinix.GanjineyeVaghf.news;

public final class VisitDate {
    public String date;
    public String time;
}
