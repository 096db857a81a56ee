/*
 * Each queued intent runs in turn on the IntentService worker thread: a blocking OkHttp call
 * fetches the URL, the whole body is buffered in memory and written out, and only after the stream
 * closes is the package installer launched on the file.
 */
package com.lorvono.collectionhelppoor.core.version;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 下载新版本安装包
 * <p>
 * 在后台线程下载 "downURL" 指向的文件到外部存储的下载目录，完成后交给系统安装程序
 */
public class UpdateService extends IntentService {

    public UpdateService() {
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String downURL = intent.getStringExtra("downURL");
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(downURL).build()).execute();
            // A non-2xx status returns with no file written and no activity started.
            if (!response.isSuccessful()) {
                return;
            }
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            dir.mkdirs();
            // Named after the URL's last path segment, so .../files/app-2.apk is saved as
            // app-2.apk, overwriting any file of that name.
            File apk = new File(dir, Uri.parse(downURL).getLastPathSegment());
            FileOutputStream out = new FileOutputStream(apk);
            out.write(response.body().bytes());
            // Closed before the install intent so the installer reads the complete file.
            out.close();
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            // A service context needs this flag to start an activity.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(install);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
