/*
 * Fetches reason data in the background from the GETREASON endpoint and parses it as ReasonResp;
 * params[0] is the request and params[1] must be a Context.
 */
package com.lorvono.collectionhelppoor.core.reason;

import android.content.Context;
import android.os.AsyncTask;

import com.lorvono.collectionhelppoor.core.api.PoorAPIURL;
import com.lorvono.collectionhelppoor.model.ReasonResp;
import com.lorvono.collectionhelppoor.util.ClientResolve;

public class GetReasonTask extends AsyncTask<Object, Void, ReasonResp>{

	@Override
	protected ReasonResp doInBackground(Object... params) {
		return ClientResolve.syncSimpleExecute(PoorAPIURL.GETREASON, params[0],
				ReasonResp.class, (Context)params[1]);
	}

}
