/*
 * Stands in for the media content provider, keeping each inserted item's values in memory under a
 * numeric id and backing it with a file in shared storage. insert only fixes the file's path,
 * under DATA, and makes its folders; the file appears once something writes through openFile.
 * query, getType, update and delete look the item up by the uri's last path segment, so each needs
 * a uri that insert returned. The nested Pictures shadow reads a picture back through the resolver
 * and decodes it.
 */
package com.evsatro.tools;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's media provider (content://media), as LaunchHarness plays it: an inserted item gets a file in the shared
 * storage (its relative_path, else DCIM, and its _display_name), which openFile opens and query describes (_id, _data,
 * _size and the values it was inserted with).
 */
public class PhoneMedia extends ContentProvider {
  /**
   * Ids count up from lastId and are not reused after a delete.
   */
  private final Map<Long, ContentValues> items = new HashMap<>();
  private long lastId;

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    ContentValues item = new ContentValues(values);
    String dir = values.containsKey(MediaStore.MediaColumns.RELATIVE_PATH) ? values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) : Environment.DIRECTORY_DCIM;
    File file = new File(Environment.getExternalStoragePublicDirectory(dir), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
    file.getParentFile().mkdirs();
    item.put(MediaStore.MediaColumns.DATA, file.getPath());
    // The pre-increment makes the first id 1, so the returned uri is the collection uri with /1
    // appended.
    items.put(++lastId, item);
    return ContentUris.withAppendedId(uri, lastId);
  }

  /** The item the uri names by its id, or null (the uri of a whole collection names none). */
  private ContentValues item(Uri uri) {
    String id = uri.getLastPathSegment();
    // Only an all-digit last segment names an item: for example, a uri ending in 7 finds item 7,
    // while one ending in media finds nothing.
    return id != null && id.matches("\\d+") ? items.get(Long.parseLong(id)) : null;
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    ContentValues item = item(uri);
    // An unknown id fails here, the same way a missing file would.
    if (item == null) throw new FileNotFoundException(uri.toString());
    return ParcelFileDescriptor.open(new File(item.getAsString(MediaStore.MediaColumns.DATA)), ParcelFileDescriptor.parseMode(mode));
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    ContentValues item = item(uri);
    // Without a projection, the cursor has these five columns.
    String[] columns = projection != null ? projection : new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE};
    MatrixCursor cursor = new MatrixCursor(columns);
    // An unknown id or a collection uri gives an empty cursor that still has its columns.
    if (item == null) return cursor;
    Object[] row = new Object[columns.length];
    for (int i = 0; i < columns.length; i++) {
      // _ID comes from the uri and SIZE from the file's current length on disk, which is 0 before
      // anything is written; other columns use the inserted values and are null when absent.
      row[i] = columns[i].equals(MediaStore.MediaColumns._ID) ? ContentUris.parseId(uri)
          : columns[i].equals(MediaStore.MediaColumns.SIZE) ? new File(item.getAsString(MediaStore.MediaColumns.DATA)).length() : item.get(columns[i]);
    }
    cursor.addRow(row);
    return cursor;
  }

  @Override
  public String getType(Uri uri) {
    ContentValues item = item(uri);
    return item == null ? null : item.getAsString(MediaStore.MediaColumns.MIME_TYPE);
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    ContentValues item = item(uri);
    if (item == null) return 0;
    // Later values overwrite earlier ones. A new DATA path redirects openFile, query and delete.
    item.putAll(values);
    return 1;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    ContentValues item = item(uri);
    // The entry is dropped before the file is deleted, so 1 means the item was known and its file
    // was removed.
    items.values().remove(item);
    return item != null && new File(item.getAsString(MediaStore.MediaColumns.DATA)).delete() ? 1 : 0;
  }

  /** MediaStore.Images.Media.getBitmap decodes the picture, as on a phone (Robolectric's answers a blank 100x100 one). */
  @Implements(MediaStore.Images.Media.class)
  public static class Pictures {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
      // The stream is closed after decoding; the decoder's result, including null, is returned
      // unchanged.
      try (InputStream in = cr.openInputStream(url)) {
        return BitmapFactory.decodeStream(in);
      }
    }
  }
}
