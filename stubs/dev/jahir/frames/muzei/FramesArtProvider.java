/*
 * Stand-in for the Frames library's Muzei art provider, which no registry we reach serves: query()
 * downloads the pack's wallpapers JSON from the json_url string and gives a row per wallpaper.
 */
package dev.jahir.frames.muzei;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class FramesArtProvider extends ContentProvider {
    private static final String[] COLUMNS = {"title", "byline", "persistent_uri"};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int jsonUrl = getContext().getResources().getIdentifier("json_url", "string", getContext().getPackageName());
        try (InputStream in = new URL(getContext().getString(jsonUrl)).openStream()) {
            JSONArray wallpapers = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            MatrixCursor rows = new MatrixCursor(COLUMNS);
            for (int i = 0; i < wallpapers.length(); i++) {
                JSONObject wallpaper = wallpapers.getJSONObject(i);
                rows.addRow(new Object[] {wallpaper.getString("name"), wallpaper.getString("author"), wallpaper.getString("url")});
            }
            return rows;
        } catch (IOException | JSONException e) {
            return new MatrixCursor(COLUMNS);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
