/*
 * Exposes the DataCache operations as RxJava Singles that do their file work on the io scheduler
 * and deliver results on the Android main thread. Nothing runs until a Single is subscribed, and
 * each subscription calls DataCache again.
 */
package com.prinerex.customifont.ifont.data;

import android.graphics.Typeface;

import com.prinerex.customifont.ifont.model.FontModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

public class DataManager {

    private DataCache dataCache;

    public DataManager(DataCache dataCache) {
        this.dataCache = dataCache;
    }
    public Single<FontModel> saveFileZip(final ResponseBody responseBody,
                                         final String keyNameFile,
                                         final String fileZip,
                                         final String createFile) {
        // A null result from DataCache, such as after a stream-close failure, reaches subscribers
        // as an error because fromCallable does not emit null; thrown exceptions also arrive
        // through onError.
        return Single.fromCallable(new Callable<FontModel>() {
            @Override
            public FontModel call() throws Exception {
                return dataCache.writeResponseBodyToDisk(responseBody, keyNameFile, fileZip, createFile);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Typeface> downloadFont(final ResponseBody responseBody,
                                         final String keyNameFile,
                                         final String fileZip,
                                         final String createFile) {
        return Single.fromCallable(new Callable<Typeface>() {
            @Override
            public Typeface call() throws Exception {
                return dataCache.downloadFont(responseBody, keyNameFile, fileZip, createFile);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Parsing runs on an io thread and adds to DataCache's map there, so main-thread readers of
     * getHashMapFontModel should rely on the entry only after this Single succeeds.
     */
    public Single<FontModel> getFontModel(final String filePath, String keyNameFile) {
        return Single.fromCallable(new Callable<FontModel>() {
            @Override
            public FontModel call() throws Exception {
                return dataCache.getFontModel(filePath, keyNameFile);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public HashMap<String, FontModel> getHashMapFontModel() {
        return dataCache.getHashMap();
    }

}
