// Stands in for LitePal (org.litepal), an ORM the registry doesn't serve: it keeps the application
// context and opens the app's SQLite database with Android's own SQLiteOpenHelper. The tables and
// queries live in the app's DaoLitepal.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LitePal {

    private static Context context;
    private static SQLiteOpenHelper helper;

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(context, "storytelling.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }
}
