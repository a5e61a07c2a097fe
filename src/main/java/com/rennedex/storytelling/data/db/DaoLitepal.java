package com.rennedex.storytelling.data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rennedex.storytelling.bean.SearchHistoryBean;
import com.rennedex.storytelling.bean.Story;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local store: playlists (the play queue, the history and favourites), their stories and
 * the search history, in the database that LitePal opens.
 */
public class DaoLitepal {

    public static final DaoLitepal INSTANCE = new DaoLitepal();

    private static final String[] SCHEMA = {
            "CREATE TABLE IF NOT EXISTS playlist (pid TEXT PRIMARY KEY, name TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS story (_id INTEGER PRIMARY KEY AUTOINCREMENT, playlist TEXT NOT NULL,"
                    + " story_id INTEGER, mid TEXT, pid TEXT, uri TEXT, cover_uri TEXT, title TEXT, year TEXT,"
                    + " item_type INTEGER, album_id TEXT)",
            "CREATE TABLE IF NOT EXISTS search_history (title TEXT PRIMARY KEY)"
    };

    private boolean created;

    private DaoLitepal() {
    }

    private synchronized SQLiteDatabase getDatabase() {
        SQLiteDatabase db = LitePal.getDatabase();
        if (!created) {
            for (String sql : SCHEMA) {
                db.execSQL(sql);
            }
            created = true;
        }
        return db;
    }

    /**
     * Records a query; searching the same text again moves it to the top, since a replaced row gets
     * a new rowid.
     */
    public void addSearchInfo(String title) {
        getDatabase().execSQL("INSERT OR REPLACE INTO search_history (title) VALUES (?)", new Object[]{title});
    }

    public void clearAllSearch() {
        getDatabase().execSQL("DELETE FROM search_history");
    }

    /**
     * Stored queries, newest first. The one caller passes no title to filter by.
     */
    public List<SearchHistoryBean> getAllSearchInfo(String title) {
        List<SearchHistoryBean> list = new ArrayList<>();
        try (Cursor cursor = getDatabase().rawQuery("SELECT title FROM search_history ORDER BY rowid DESC", null)) {
            while (cursor.moveToNext()) {
                list.add(new SearchHistoryBean(cursor.getString(0)));
            }
        }
        return list;
    }

    /**
     * Creates the playlist unless one with this pid already exists.
     */
    public void createPlaylist(String pid, String name) {
        getDatabase().execSQL("INSERT OR IGNORE INTO playlist (pid, name) VALUES (?, ?)", new Object[]{pid, name});
    }

    /**
     * The stories of a playlist in the order they were added.
     */
    public List<Story> getSongs(String pid) {
        List<Story> list = new ArrayList<>();
        try (Cursor cursor = getDatabase().rawQuery("SELECT story_id, mid, pid, uri, cover_uri, title, year, item_type, album_id"
                + " FROM story WHERE playlist = ? ORDER BY _id", new String[]{pid})) {
            while (cursor.moveToNext()) {
                Story story = new Story();
                story.setId(cursor.getLong(0));
                story.setMid(cursor.getString(1));
                story.setPid(cursor.getString(2));
                story.setUri(cursor.getString(3));
                story.setCoverUri(cursor.getString(4));
                story.setTitle(cursor.getString(5));
                story.setYear(cursor.getString(6));
                story.setItemType(cursor.getInt(7));
                story.setAlbumId(cursor.getString(8));
                list.add(story);
            }
        }
        return list;
    }

    /**
     * Replaces the stories of a playlist.
     */
    public void saveSongs(String pid, List<Story> stories) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            db.delete("story", "playlist = ?", new String[]{pid});
            for (Story story : stories) {
                insertSong(db, pid, story);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Adds a story at the end of a playlist, removing an earlier entry with the same mid.
     */
    public void addSong(String pid, Story story) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            db.execSQL("DELETE FROM story WHERE playlist = ? AND mid IS ?", new Object[]{pid, story.getMid()});
            insertSong(db, pid, story);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void insertSong(SQLiteDatabase db, String pid, Story story) {
        ContentValues values = new ContentValues();
        values.put("playlist", pid);
        values.put("story_id", story.getId());
        values.put("mid", story.getMid());
        values.put("pid", story.getPid());
        values.put("uri", story.getUri());
        values.put("cover_uri", story.getCoverUri());
        values.put("title", story.getTitle());
        values.put("year", story.getYear());
        values.put("item_type", story.getItemType());
        values.put("album_id", story.getAlbumId());
        db.insert("story", null, values);
    }
}
