/*
 * Collects fixed values: remote base addresses, a download URL suffix, local font directories, and
 * string keys that name per-language font lists, plus a preview key.
 */
package com.prinerex.customifont.ifont;

import android.os.Environment;

public class Constant {
    public static final String BASE_URL = "http://files.storage.example/";
    /**
     * Evaluated once, at class initialization, by joining the external storage root, the app's
     * package name and a .fonts folder; later storage changes do not update it.
     */
    public static final String PATH_FONT = Environment.getExternalStorageDirectory() +
            "/Android/data/" + App.getContext().getPackageName() + "/.fonts/";

    public static final String PATH_FONT_SHARED = Environment.getExternalStorageDirectory() +
            "/fonts/";
    public static final String BASE_URL_MIRROR = "http://assets.mirror.example/";
    /**
     * Suffix that starts with the .zip extension, followed by a query parameter asking the server
     * to send the file as an attachment.
     */
    public static final String END_URL = ".zip?responseContentDisposition=attachment";


    public static final String LIST_FONT_EN = "font_list_en";
    public static final String LIST_FONT_CN = "font_list_cn";
    public static final String LIST_FONT_AR = "font_list_ar";
    public static final String LIST_FONT_RU = "font_list_ru";
    public static final String LIST_FONT_ES = "font_list_es";
    public static final String LIST_FONT_FR = "font_list_fr";
    public static final String LIST_FONT_KO = "font_list_ko";
    public static final String LIST_FONT_VI = "font_list_vi";
    public static final String LIST_FONT_MY = "font_list_my";
    public static final String LIST_FONT_JA = "font_list_ja";
    public static final String LIST_FONT_UG = "font_list_ug";
    public static final String LIST_FONT_TI = "font_list_ti";
    public static final String LIST_FONT_TW = "font_list_tw";

    public static final String PREVIEW = "preview";
}
