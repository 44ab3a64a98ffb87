/*
 * Plain mutable holder for one news entry, with public fields and no behavior.
 */
package ir.syvinix.GanjineyeVaghf.news;

public final class NewsItem {
    public String id;
    public int index;
    public String image;
    public String position;
    public String text;
    public String title;
}
