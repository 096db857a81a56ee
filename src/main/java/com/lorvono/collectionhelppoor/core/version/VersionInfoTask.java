/*
 * Fetches version information in the background from the VERSION endpoint as a Version object,
 * taking no parameters and no Context.
 */
package com.lorvono.collectionhelppoor.core.version;

import android.os.AsyncTask;

import com.lorvono.collectionhelppoor.core.api.PoorAPIURL;
import com.lorvono.collectionhelppoor.model.Version;
import com.lorvono.collectionhelppoor.util.ClientResolve;

public class VersionInfoTask extends AsyncTask<Void, Void, Version>{

	@Override
	protected Version doInBackground(Void... params) {
		return ClientResolve.syncExecute(PoorAPIURL.VERSION,Version.class);
	}

}
