/*
 * Wraps notification.db, which holds a notification table (message id plus date, time, read and
 * like stored as text) and a view table (message id, date, time). Like NewsDatabase, the
 * constructor creates both tables with CREATE TABLE IF NOT EXISTS and closes the connection,
 * leaving onCreate and onUpgrade empty; no query or insert methods are defined here.
 */
package ir.syvinix.GanjineyeVaghf.news;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class NotificationDatabase extends SQLiteOpenHelper {
    public String columnDate = "date";
    public String columnLike = "like";
    public String columnMessageId = "m_id";
    public String columnRead = "read";
    public String columnTime = "time";
    String notificationTable = "notification";
    String viewTable = "view";

    public NotificationDatabase(Context context) {
        super(context, "notification.db", null, 1);
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + this.notificationTable + " ( " + this.columnMessageId + " INTEGER PRIMARY KEY , " + this.columnDate + " Text , " + this.columnTime + " Text , " + this.columnRead + " Text , " + this.columnLike + " Text )");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + this.viewTable + " ( " + this.columnMessageId + " INTEGER PRIMARY KEY , " + this.columnDate + " Text , " + this.columnTime + " Text )");
        db.close();
    }

    public final void onCreate(SQLiteDatabase db) {
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
