package com.lorvono.collectionhelppoor.core.file;

import android.os.AsyncTask;

import com.lorvono.collectionhelppoor.core.api.PoorAPIURL;
import com.lorvono.collectionhelppoor.model.FileUpLoadResp;
import com.lorvono.collectionhelppoor.util.ClientResolve;

/**
 * 上传文件任务
 *
 */
public class FileUploadTask extends AsyncTask<Object, Void, FileUpLoadResp> {

    /**
     * Posts params[0] to the FILE_UPLOAD endpoint and returns the reply parsed as FileUpLoadResp.
     */
    @Override
    protected FileUpLoadResp doInBackground(Object... params) {
        return ClientResolve.syncExecute(PoorAPIURL.FILE_UPLOAD, params[0], FileUpLoadResp.class);
    }

}
