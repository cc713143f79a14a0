/*
 * Serves search suggestions and word lookups to Android's search framework through a read-only
 * ContentProvider backed by SuggestionDataBase. A static UriMatcher sorts each URI into a list
 * search, a single word by row id, a suggestion query, or a shortcut refresh, and each kind asks
 * the database for its own set of cursor columns. Query text is lower-cased before matching, and
 * insert, delete and update all throw.
 */
package com.valvidex.verbMate.roomAndViewModel;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

import androidx.annotation.NonNull;

public class MyCustomSuggestionProvider extends ContentProvider {
    String TAG = "MyCustomSuggestionProvider";
    /**
     * Must equal the authority the provider is registered under in the manifest, or its URIs will
     * not resolve here.
     */
    static String AUTHORITY = "com.valvidex.verbMate.roomAndViewModel.MyCustomSuggestionProvider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/dictionary");

    // Mimetypes
    private static final String WORDS_MIME_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.valvidex.verbMate.fireBase.fireStore" +
            ".customSuggestions";
    private static final String DEFINITION_MIME_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.valvidex.verbMate.fireBase.fireStore" +
            ".customSuggestions";

    // UriMatcher stuff
    private static final int SEARCH_WORDS = 0;
    private static final int GET_WORD = 1;
    private static final int SEARCH_SUGGEST = 2;
    private static final int REFRESH_SHORTCUT = 3;

    private SuggestionDataBase mSuggestions;

    /**
     * Built once when the class loads and shared by query and getType.
     */
    private static final UriMatcher sURIMatcher = buildUriMatcher();

    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(AUTHORITY, "dictionary", SEARCH_WORDS);
        matcher.addURI(AUTHORITY, "dictionary/#", GET_WORD);

        matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY, SEARCH_SUGGEST);
        matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SEARCH_SUGGEST);

        /* The next two lines tell the provider to handle a request for a single suggestion. */
        matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_SHORTCUT, REFRESH_SHORTCUT);
        matcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_SHORTCUT + "/*", REFRESH_SHORTCUT);

        return matcher;
    }

    /**
     * Has effect only after onCreate has set mSuggestions; removes the stored database and opens a
     * new SuggestionDataBase in its place.
     */
    public void resetDatabase() {
        if (null != mSuggestions) {
            mSuggestions.removeDatabase(getContext());
            mSuggestions = new SuggestionDataBase(getContext());
        } else {
            Log.d(TAG, "resetDatabase: else db null");
        }
    }

    @Override
    public boolean onCreate() {
        Log.d(TAG, "onCreate: MyCustomSuggestion Provider called");
        mSuggestions = new SuggestionDataBase(getContext());
        return true;
    }


    @Override
    public Cursor query(Uri uri, String[] columns, String selection,
                        String[] selectionArgs, String sortOrder) {

        // Suggestion and word searches read the query from selectionArgs[0] and throw when no
        // selection arguments are given.
        switch (sURIMatcher.match(uri)) {
            case SEARCH_SUGGEST:
                if (selectionArgs == null) {
                    throw new IllegalArgumentException(
                            "selectionArgs must be provided for the Uri: " + uri);
                }
                return getSuggestions(selectionArgs[0]);
            case SEARCH_WORDS:
                if (selectionArgs == null) {
                    throw new IllegalArgumentException(
                            "selectionArgs must be provided for the Uri: " + uri);
                }
                return search(selectionArgs[0]);
            case GET_WORD:
                return getWord(uri);
            case REFRESH_SHORTCUT:
                return refreshShortcut(uri);
            default:
                throw new IllegalArgumentException("Unknown Uri: " + uri);
        }
    }

    private Cursor getSuggestions(String query) {
        query = query.toLowerCase();
        String[] columns = new String[]{
                BaseColumns._ID,
                SearchManager.SUGGEST_COLUMN_TEXT_1,
                SearchManager.SUGGEST_COLUMN_TEXT_2,
                SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID};

        // SUGGEST_COLUMN_INTENT_DATA_ID lets a chosen suggestion carry its row id in the resulting
        // intent.
        return mSuggestions.getWordMatches(query, columns);
    }


    private Cursor search(String query) {
        query = query.toLowerCase();
        String[] columns = new String[] {
                BaseColumns._ID,
                SearchManager.SUGGEST_COLUMN_TEXT_1,
                SearchManager.SUGGEST_COLUMN_TEXT_2};

        return mSuggestions.getWordMatches(query, columns);
    }

    private Cursor getWord(Uri uri) {
        // The last path segment is the row id, e.g. "dictionary/42" gives "42".
        String rowId = uri.getLastPathSegment();
        String[] columns = new String[]{
                SearchManager.SUGGEST_COLUMN_TEXT_1,
                SearchManager.SUGGEST_COLUMN_TEXT_2};

        return mSuggestions.getWord(rowId, columns);
    }

    private Cursor refreshShortcut(Uri uri) {
        String rowId = uri.getLastPathSegment();
        String[] columns = new String[]{
                BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1,
                SearchManager.SUGGEST_COLUMN_TEXT_2,
                SearchManager.SUGGEST_COLUMN_SHORTCUT_ID,
                SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID};

        // Adds SUGGEST_COLUMN_SHORTCUT_ID so the framework can refresh a stored suggestion
        // shortcut.
        return mSuggestions.getWord(rowId, columns);
    }

    /**
     * Suggestion and shortcut URIs report the framework's search-suggest MIME types, the others
     * the provider's own, and unknown URIs throw.
     */
    @Override
    public String getType(@NonNull Uri uri) {
        switch (sURIMatcher.match(uri)) {
            case SEARCH_SUGGEST:
                return ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.android.search.suggest";
            case SEARCH_WORDS:
                return WORDS_MIME_TYPE;
            case GET_WORD:
                return DEFINITION_MIME_TYPE;
            case REFRESH_SHORTCUT:
                return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.android.search.suggest";
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    /**
     * Suggestions are only read through this provider, so every write operation throws
     * UnsupportedOperationException.
     */
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

}
