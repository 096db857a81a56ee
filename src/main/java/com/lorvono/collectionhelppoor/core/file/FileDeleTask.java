/*
 * Background task that sends params[0] to the FILE_DELE endpoint through ClientResolve, with
 * params[1] cast to Context and null in place of a response class.
 */
package com.lorvono.collectionhelppoor.core.file;

import android.content.Context;
import android.os.AsyncTask;

import com.lorvono.collectionhelppoor.core.api.PoorAPIURL;
import com.lorvono.collectionhelppoor.util.ClientResolve;

/**
 * 删除文件任务
 *
 */
public class FileDeleTask extends AsyncTask<Object, Void, Void> {

    @Override
    protected Void doInBackground(Object... params) {
        return ClientResolve.syncSimpleExecute(PoorAPIURL.FILE_DELE, params[0], null, (Context) params[1]);
    }
}
