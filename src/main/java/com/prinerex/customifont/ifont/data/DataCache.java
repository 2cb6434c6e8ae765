/*
 * Turns a downloaded zip response into local files, and then into either a parsed font description
 * or a loaded typeface. Both download methods stream the body to a temporary zip path, unpack it
 * with FileUtils, delete the zip and then read the result. Parsed descriptions are cached in a
 * per-instance map under the caller's key, and getHashMap exposes that map directly.
 */
package com.prinerex.customifont.ifont.data;

import android.graphics.Typeface;

import com.prinerex.customifont.ifont.model.FontModel;
import com.prinerex.customifont.ifont.utils.FileUtils;
import com.prinerex.customifont.ifont.utils.font.FontCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.ResponseBody;

public class DataCache {

    /**
     * Filled only by getFontModel; a later parse with the same key replaces the earlier entry.
     */
    private HashMap<String, FontModel> hashMap = new HashMap<>();

    // Saves the zip, unpacks it and reads the font description it contains
    public FontModel writeResponseBodyToDisk(ResponseBody body, String keyNameFile,
                                        String fileZip, String createFile) {
        try {
            File futureFile = new File(fileZip);
            // Copy buffer: the loop moves at most 1024 bytes per read until read returns -1 at end
            // of stream.
            byte[] fileReader = new byte[1024];

            InputStream inputStream = null;
            OutputStream outputStream = null;


            try {
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureFile);


                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }
                outputStream.flush();
                FileUtils fileUtils = new FileUtils();
                String pathFontFile =  fileUtils.unzip(fileZip, createFile);
                // The zip is removed only after unzip returns, so an unpack failure leaves it on
                // disk.
                new File(fileZip).delete();
                return getFontModel(pathFontFile, keyNameFile);

            } catch (Exception e) {
                throw new RuntimeException(e);
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {  return null;   }
    }

    public FontModel getFontModel(String path, String keyNameFile) {
        try {
            FileInputStream fileInputStream = new FileInputStream(new File(path));
            // available() is taken as the whole file size, so the buffer and the single read rely
            // on the local file reporting its full length.
            byte[] buffer = new byte[fileInputStream.available()];
            fileInputStream.read(buffer);
            fileInputStream.close();
            String json = new String(buffer, "UTF-8");
            Type type = new TypeToken<FontModel>(){}.getType();
            Gson gson = new Gson();
            FontModel fontModel  = gson.fromJson(json, type);
            // Cached only after a successful parse; on IOException the map is left unchanged and
            // null is returned.
            hashMap.put(keyNameFile, fontModel);
            return fontModel;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the live map, not a copy, so callers see later entries and can change it.
     */
    public HashMap<String, FontModel> getHashMap() {
        return hashMap;
    }

    // Saves the zip, unpacks the font file and loads its typeface
    public Typeface downloadFont(ResponseBody body, String keyNameFile,
                                        String fileZip, String createFile) {
        try {
            File futureFile = new File(fileZip);
            byte[] fileReader = new byte[1024];

            InputStream inputStream = null;
            OutputStream outputStream = null;


            try {
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureFile);


                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }
                outputStream.flush();
                FileUtils fileUtils = new FileUtils();
                // The zip is unpacked under this key and the typeface is then looked up through
                // FontCache by the same key, so both calls must get the same keyNameFile.
                fileUtils.unzipFont(keyNameFile, fileZip, createFile);
                new File(fileZip).delete();
                return FontCache.getTypefaceFile(keyNameFile);

            } catch (Exception e) {
                throw new RuntimeException(e);
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {  return null;   }
    }
}
