/*
 * Unpacks downloaded zips, formats sizes, and starts the installer and the display-settings
 * screen. unzip extracts a whole archive and returns its first file, while unzipFont extracts one
 * file under a fixed name; both stream each entry through copy.
 */
package com.prinerex.customifont.ifont.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {

    public static final int REQUEST_CODE_INSTALL = 2910;

    /**
     * Unpacks every file of the zip into the folder and returns the path of the first one, the list
     * file. A file that is not a zip holds no entry and throws.
     */
    public String unzip(String zipFile, String folder) throws IOException {
        // Stays null until the first non-directory entry is written; entries arrive in archive
        // order.
        String first = null;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                // Entry names may contain subfolders, which copy creates. For example,
                // "font_list_en.xml" unpacked into ".../font_list_en" gives
                // ".../font_list_en/font_list_en.xml", the path that is returned.
                File file = new File(folder, entry.getName());
                copy(zip, file);
                if (first == null) {
                    first = file.getPath();
                }
            }
        }
        // Reached after the stream is closed; an archive that holds only folders, or no entries at
        // all, ends here.
        if (first == null) {
            throw new IOException("No file in " + zipFile);
        }
        return first;
    }

    /**
     * Unpacks the font that the zip holds to folder/key.ttf.
     */
    public void unzipFont(String key, String zipFile, String folder) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // Only the first file counts and its own name is dropped: with key "en1", the test
                // zip's "en1.ttf" lands at folder/en1.ttf.
                if (!entry.isDirectory()) {
                    copy(zip, new File(folder, key + ".ttf"));
                    return;
                }
            }
        }
        throw new IOException("No font in " + zipFile);
    }

    private static void copy(InputStream in, File file) throws IOException {
        // The result of mkdirs is ignored, so a folder that already exists is fine;
        // FileOutputStream throws if the file still cannot be written.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // On a ZipInputStream, read returns -1 at the end of the current entry, so this copies
            // exactly one entry and leaves the stream ready for the next.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    public static String getKBSize(long bytes) {
        // Integer division drops the remainder: 2048 gives "2 KB", 3071 also gives "2 KB", and
        // 1023 gives "0 KB".
        return (bytes / 1024) + " KB";
    }

    /**
     * Hands the package to the installer; MainActivity.onActivityResult reads the request code.
     */
    public static void installApk(File file, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A file: URI of the saved package with the package MIME type, so the system offers it to
        // its installer.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        activity.startActivityForResult(intent, REQUEST_CODE_INSTALL);
    }

    public static void startScreenFontSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_DISPLAY_SETTINGS));
    }
}
