/*
 * Loads font lists and per-row font previews for the font screen, and caches both on disk under
 * PATH_FONT_SHARED. handleDownloadFontList makes sure a list's model is in the data manager's map,
 * first reading its saved .xml or downloading and saving the archive, and then shows page 0.
 * loadMoreDataFontModel cuts pages of ten from that map and hands them to the view. downloadFont
 * gives each row its preview typeface, from a cached .ttf or a mirror download, and uses rowFonts
 * so that only the row's latest request is shown. Errors go to the view's showError.
 */
package com.prinerex.customifont.ifont.ui.font;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

import com.prinerex.customifont.ifont.Constant;
import com.prinerex.customifont.ifont.data.DataCache;
import com.prinerex.customifont.ifont.model.FontModel;
import com.prinerex.customifont.ifont.ui.BasePresenter;
import com.prinerex.customifont.ifont.utils.RetrofitUtils;
import com.prinerex.customifont.ifont.utils.font.FontCache;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FontPresenter extends BasePresenter<FontView> {

    // The font that each row asked for last, so that a late download for a row's earlier bind
    // is not shown on it.
    private final Map<TypefaceFontView, String> rowFonts = new WeakHashMap<>();

    public FontPresenter(DataCache dataCache) {
        super(dataCache);
    }

    /**
     * Three paths all end in loadMoreDataFontModel(0, nameFolder): the model is already in the
     * map; the saved .xml exists but has not been parsed yet; or nothing is saved and the list is
     * downloaded.
     */
    public void handleDownloadFontList(String nameFolder) {
        // Each list gets its own folder under PATH_FONT_SHARED, named after the list, and it is created
        // if absent.
        final String nameFolderList = Constant.PATH_FONT_SHARED + nameFolder;
        File file = new File(nameFolderList);
        if (!file.exists()) {
            file.mkdirs();
        }

        // For list name L, the folder is PATH_FONT_SHARED + L and the saved list is that folder +
        // "/L.xml".
        final String fileZip = nameFolderList + "/" + nameFolder;

        if (new File(fileZip + ".xml").exists()) {
            // The saved .xml alone is not enough, because loadMoreDataFontModel reads only the
            // parsed model in the map.
            if(dataManager.getHashMapFontModel().get(nameFolder) != null) {
                loadMoreDataFontModel(0, nameFolder);
            } else {
                // Page 0 is read from the map, not from the model passed to onSuccess, so it shows
                // only once the map holds this list.
                dataManager.getFontModel(fileZip + ".xml", nameFolder).subscribe(new SingleObserver<FontModel>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull FontModel model) {
                        if (model != null)
                            loadMoreDataFontModel(0, nameFolder);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A list that can't be read is dropped, so that the next load fetches it again.
                        new File(fileZip + ".xml").delete();
                        getView().showError(e.toString());
                    }
                });
            }
        } else {
            // Fetches the list archive by its name plus END_URL; saveFileZip then stores it in the
            // list folder and yields the model.
            RetrofitUtils.getApiClient().downloadFileZip(nameFolder + Constant.END_URL)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                            // A response without a body leaves the list empty with no error shown.
                            if (response.body() != null) {
                                dataManager.saveFileZip(response.body(), nameFolder, fileZip, nameFolderList)
                                        .subscribe(new SingleObserver<FontModel>() {

                                            @Override
                                            public void onSubscribe(@NonNull Disposable d) {
                                            }

                                            @Override
                                            public void onSuccess(@NonNull FontModel fontModel) {
                                                // A null model shows nothing and reports no error.
                                                if (fontModel != null)
                                                    loadMoreDataFontModel(0, nameFolder);
                                            }

                                            @Override
                                            public void onError(@NonNull Throwable e) {
                                                getView().showError(e.toString());
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            getView().showError(t.toString());
                        }
                    });
        }
    }

    /**
     * The key is the URL's last segment without its extension: "a/b/Name.ttf" gives "Name". The
     * URL must have a dot after its last slash, or substring throws.
     */
    public void downloadFont(final String urlFont, final TypefaceFontView typefaceFontView) {
        int indexOf = urlFont.lastIndexOf("/");
        int indexOfC = urlFont.lastIndexOf(".");
        final String key = urlFont.substring(indexOf + 1, indexOfC);
        // Recorded before the cache check, so a row bound now to a cached font also blocks the
        // display of an older download still running for that row.
        rowFonts.put(typefaceFontView, urlFont);

        final String nameFolderPreview = Constant.PATH_FONT_SHARED + Constant.PREVIEW;
        File file = new File(nameFolderPreview);
        if (!file.exists()) {
            file.mkdirs();
        }

        final String fileZip = nameFolderPreview + "/" + key;

        // A cached file is shown at once; if FontCache returns null, the row keeps the default
        // face and nothing is downloaded.
        if (new File(fileZip + ".ttf").exists()) {
            Typeface typefaceFile = FontCache.getTypefaceFile(key);
            if (typefaceFile != null) {
                typefaceFontView.displayTypefaceFont(typefaceFile);
            }
        } else {
            // Uses the mirror client with the full URL, unlike the list download.
            RetrofitUtils.getApiClientMirror().downloadFileZip(urlFont).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        dataManager.downloadFont(response.body(), key, fileZip, nameFolderPreview)
                                .subscribe(new SingleObserver<Typeface>() {

                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {
                                    }

                                    @Override
                                    public void onSuccess(@NonNull Typeface typeface) {
                                        // Shows the typeface only if the row's latest request is
                                        // still urlFont; a recycled row that has moved on to
                                        // another font ignores it.
                                        if(typeface != null && urlFont.equals(rowFonts.get(typefaceFontView))) {
                                            typefaceFontView.displayTypefaceFont(typeface);
                                        }
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        getView().showError(e.toString());
                                    }
                                });
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Pages hold ten fonts each and come from the model already in the map; a list that is not in
     * the map, or has no infos, shows nothing. With 25 fonts, page 2 gives from 20 and to 30,
     * which is clipped to 25, so 5 fonts. Page 3 gives from 30, past the end, so subList throws,
     * the catch prints it, and nothing is shown.
     */
    void loadMoreDataFontModel(int page, String nameFold) {
        FontModel fontModel = dataManager.getHashMapFontModel().get(nameFold);
        if(fontModel != null) {
            if(fontModel.getInfos() != null) {
                try {
                    // pages of 10 fonts
                    int size = fontModel.getInfos().size();
                    int from = page * 10;
                    int to = from + 10;
                    ArrayList<FontModel.Info> infos;
                    if (to <= size) {
                        infos = new ArrayList<>(fontModel.getInfos().subList(from, to));
                    } else {
                        infos = new ArrayList<>(fontModel.getInfos().subList(from, size));
                    }
                    getView().displayRecyclerViewFont(infos);
                } catch(Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
