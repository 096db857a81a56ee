/*
 * Submits params[0] to the SAVEREASON endpoint in the background and returns the raw result;
 * params[1] must be a Context.
 */
package com.lorvono.collectionhelppoor.core.reason;

import android.content.Context;
import android.os.AsyncTask;

import com.lorvono.collectionhelppoor.core.api.PoorAPIURL;
import com.lorvono.collectionhelppoor.util.ClientResolve;

public class SaveReasonTask extends AsyncTask<Object, Void, Object>{

	@Override
	protected Object doInBackground(Object... params) {
		return ClientResolve.syncCommitExecute(PoorAPIURL.SAVEREASON, params[0],
				(Context)params[1]);
	}

}
