/*
 * Shows one page of a font's detail screen and downloads the font's file. Page 0 writes the name
 * in five text views and uses a FontCache typeface when the preview .ttf already exists; page 1
 * hides the text and loads the thumbnail with Glide. A download tap checks permission, then
 * Progress enqueues an OkHttp call whose body is wrapped in ProgressResponseBody, so reads report
 * percentages that ServiceHandler shows on the button. saveFile stores the file and keeps it in
 * fileApk, so a later tap installs it. isDownload and isSetOrDownload decide whether a tap
 * downloads or installs.
 */
package com.prinerex.customifont.ifont.ui.prev;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.prinerex.customifont.ifont.Constant;
import com.prinerex.customifont.ifont.R;
import com.prinerex.customifont.ifont.model.FontModel;
import com.prinerex.customifont.ifont.ui.BaseFragment;
import com.prinerex.customifont.ifont.utils.FileUtils;
import com.prinerex.customifont.ifont.utils.font.FontCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.prinerex.customifont.ifont.ui.main.MainActivity.REQUEST_CODE_PERMISSION;
import static com.prinerex.customifont.ifont.ui.main.adapter.PagerAdapterSticker.POSITION;
import static com.prinerex.customifont.ifont.ui.prev.ShowFontFragment.INFO;

public class PreViewFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_title1)
    TextView txtTitle1;
    @BindView(R.id.txt_title2)
    TextView txtTitle2;
    @BindView(R.id.txt_title3)
    TextView txtTitle3;
    @BindView(R.id.txt_title4)
    TextView txtTitle4;
    @BindView(R.id.linear_show_text)
    LinearLayout linearText;
    @BindView(R.id.img_show_thumb)
    ImageView imgThumb;
    @BindView(R.id.txt_download)
    TextView txtDownload;
    private FragmentActivity fragmentActivity;
    private FontModel.Info info;
    private int position;
    /**
     * True from the start of a download until saveFile finishes or a failure message arrives.
     * While it is set, taps skip a new download.
     */
    private boolean isDownload;
    /**
     * Set once the 100 percent message is handled. From then on taps go to the install branch.
     */
    private boolean isSetOrDownload;
    private File fileApk;


    public void setPosition(int position) {
        this.position = position;
    }

    public void setInfo(FontModel.Info info) {
        this.info = info;
    }

    public static PreViewFragment newInstance(FontModel.Info info, int position) {
        PreViewFragment fragment = new PreViewFragment();
        fragment.setInfo(info);
        fragment.setPosition(position);
        // Kept in the arguments too, for the fragment that the system rebuilds after a recreation.
        Bundle bundle = new Bundle();
        bundle.putSerializable(INFO, info);
        bundle.putInt(POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_preview;
    }

    @Override
    public void initView() {
        // Arguments are read without a null check, so the fragment must be made through
        // newInstance.
        info = (FontModel.Info) getArguments().getSerializable(INFO);
        position = getArguments().getInt(POSITION);
        fragmentActivity = getActivity();
        isDownload = false;
        isSetOrDownload=false;
        // Positions other than 0 and 1 leave the layout untouched.
        switch (position) {
            case 0:
                txtTitle.setText(info.getName());
                txtTitle1.setText(info.getName());
                txtTitle2.setText(info.getName());
                txtTitle3.setText(info.getName());
                txtTitle4.setText(info.getName());

                String realUrl = info.getPurl();
                // Takes the text between the last slash and the last dot, so "…/prev/Foo.ttf"
                // gives "Foo". purl must contain a dot after its last slash, otherwise substring
                // throws.
                String fileName = realUrl.substring(realUrl.lastIndexOf("/") + 1, realUrl.lastIndexOf("."));
                String purePath = Constant.PATH_FONT_SHARED + Constant.PREVIEW;
                String path = purePath + "/" + fileName;
                File file = new File(path + ".ttf");
                // FontCache is only asked when Foo.ttf is on disk. A null typeface keeps the
                // default font.
                if (file.exists()) {
                    Typeface typeface = FontCache.getTypefaceFile(fileName);
                    if (typeface != null) {
                        txtTitle.setTypeface(typeface);
                        txtTitle1.setTypeface(typeface);
                        txtTitle2.setTypeface(typeface);
                        txtTitle3.setTypeface(typeface);
                        txtTitle4.setTypeface(typeface);
                    }
                }
                imgThumb.setVisibility(View.GONE);
                break;
            case 1:
                linearText.setVisibility(View.GONE);
                Glide.with(fragmentActivity).load(info.getThumburl()).into(imgThumb);
                break;
        }

    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        txtDownload.setOnClickListener(this);
    }

    @Override
    public Unbinder bindingView(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_download:
               handleDownload();
                break;
        }
    }

    public void handleDownload(){
        // initPermission may start a request that is answered in MainActivity, not here. After
        // granting, the user taps again to download.
        boolean check = initPermission(fragmentActivity);
        // A tap while downloading, or when permission is missing, falls to the else branch. That
        // branch does nothing until fileApk exists.
        if (check && !isDownload && !isSetOrDownload) {
            isDownload = true;
            // new Handler() takes the calling thread's looper. The tap runs on the main thread, so
            // ServiceHandler handles messages there and may change txtDownload.
            Looper serviceLooper = new Handler().getLooper();
            mServiceHandler = new ServiceHandler(serviceLooper);
            Progress progress = new Progress();
            try {
                progress.run(info.getUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (fileApk != null) {
                FileUtils.installApk(fileApk, fragmentActivity);
            }
        }
    }

    public ServiceHandler mServiceHandler;

    private final class ServiceHandler extends Handler {

        ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                int progress = msg.getData().getInt("PROGRESS");
                // -1 signals failure. Clearing both flags lets the next tap start a fresh
                // download.
                if (progress == -1) {
                    txtDownload.setText("Download Fail");
                    isDownload = false;
                    isSetOrDownload = false;
                } else if (progress == 100) {
                    txtDownload.setText("Set");
                    isSetOrDownload=true;
                    showToast("Success");
                } else
                    txtDownload.setText("Downloading..."+progress+"%");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final class Progress {
        @TargetApi(Build.VERSION_CODES.KITKAT)
        void run(String url) throws Exception {
            // Progress messages are produced by saveFile's read loop, because byteStream reads
            // through the wrapped body's source.
            Request request = new Request.Builder().url(url).build();

            final ProgressListener progressListener = new ProgressListener() {
                boolean firstUpdate = true;

                @Override
                public void update(long bytesRead, long contentLength, boolean done) {
                    if (done) {
                        Log.e("hai", "complete");
                    } else {
                        if (firstUpdate) {
                            firstUpdate = false;
                        }
                        // With an unknown length (-1) no percentage is sent for this download.
                        if (contentLength != -1) {
                            // Multiplies before dividing in long arithmetic. For example, 250000
                            // of 1000000 bytes gives 25, shown as "Downloading...25%".
                            int percent = (int) (bytesRead * 100 / contentLength);
                            Message message = mServiceHandler.obtainMessage();
                            Bundle bundle = new Bundle();
                            bundle.putInt("PROGRESS", percent);
                            message.setData(bundle);
                            mServiceHandler.sendMessage(message);
                        }
                    }
                }
            };

            // The interceptor swaps each response body for the counting wrapper before the
            // callback sees it.
            OkHttpClient client = new OkHttpClient.Builder().retryOnConnectionFailure(true).addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    final Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                            .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                            .build();
                }
            }).build();

            try {
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Network failures reach the button only through the -1 message.
                        sendProgress(-1);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // An error page is not saved as the file.
                        if (!response.isSuccessful() || !saveFile(response.body(), url.substring(url.lastIndexOf("/") + 1))) {
                            response.close();
                            sendProgress(-1);
                        }
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * Posts a status value to ServiceHandler. mServiceHandler must already be set, which
     * handleDownload does before any call starts.
     */
    private void sendProgress(int progress) {
        Message message = mServiceHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putInt("PROGRESS", progress);
        message.setData(bundle);
        mServiceHandler.sendMessage(message);
    }

    public interface ProgressListener {
        void update(long bytesRead, long contentLength, boolean done);
    }

    /**
     * Wraps the real body so every read through source() adds to a running byte total and reports
     * it with the real content length.
     */
    private class ProgressResponseBody extends ResponseBody {
        private final ResponseBody responseBody;
        private final ProgressListener progressListener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
            this.responseBody = responseBody;
            this.progressListener = progressListener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and cached, so all reads share one counting source and the total keeps
            // growing across calls.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // At end of stream read returns -1, which adds nothing and reports done=true.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            };
        }
    }

    /**
     * Download folder under the shared font path. saveFile creates it when absent.
     */
    public final String SAVED_PATH = Constant.PATH_FONT_SHARED+"Apk/";

    /**
     * Copies the body in 1024-byte chunks to a file named after the URL's last path segment,
     * overwriting any earlier file with that name. Returns false on any exception, which
     * onResponse turns into the -1 message. On success it clears isDownload and records fileApk,
     * both on the OkHttp callback thread.
     */
    public boolean saveFile(ResponseBody body, String name) {
        try {
            File folder = new File(SAVED_PATH);
            if (!folder.exists()) folder.mkdirs();
            File destinationFile = new File(folder, name);
            InputStream is = null;
            OutputStream os = null;
            try {
                is = body.byteStream();
                os = new FileOutputStream(destinationFile);
                byte[] data = new byte[1024];
                int count;
                while ((count = is.read(data)) != -1) {
                    os.write(data, 0, count);
                }

                os.flush();
            } finally {
                if (os != null) os.close();
                if (is != null) is.close();
            }
            isDownload=false;
            fileApk=destinationFile;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public String[] arrayPermissions() {
        return new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Requests through the host activity, so the result reaches
     * MainActivity.onRequestPermissionsResult rather than this fragment.
     */
    public boolean initPermission(Activity activity) {
        if (!checkPermissionStorage(activity)) {
            requestPermissions(activity, arrayPermissions(), REQUEST_CODE_PERMISSION);
            return false;
        }

        return true;
    }

    // Runtime permissions are only needed from API 23 on
    private boolean checkPermissionStorage(Context context) {
        // As in MainPresenter, this groups as (read && write) || below-M.
        return ((ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) || (Build.VERSION.SDK_INT < Build.VERSION_CODES.M));
    }

    public void requestPermissions(Activity activity, String[] permission, int permission_code) {
        ActivityCompat.requestPermissions(activity,
                permission,
                permission_code);
    }

    @Override
    public void onAttachView() {

    }

    @Override
    public void onDetachView() {

    }

    @Override
    public void initThemes() {

    }
}
