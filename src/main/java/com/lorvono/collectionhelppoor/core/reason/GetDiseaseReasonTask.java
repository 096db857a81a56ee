/*
 * Fetches disease reason data in the background from the GETDISEASE endpoint and parses it as
 * DiseaseReasonResp.
 */
package com.lorvono.collectionhelppoor.core.reason;

import android.content.Context;
import android.os.AsyncTask;

import com.lorvono.collectionhelppoor.core.api.PoorAPIURL;
import com.lorvono.collectionhelppoor.model.reason.DiseaseReasonResp;
import com.lorvono.collectionhelppoor.util.ClientResolve;

public class GetDiseaseReasonTask extends AsyncTask<Object, Void, DiseaseReasonResp> {

	@Override
	protected DiseaseReasonResp doInBackground(Object... params) {
		// params[0] is the request object and params[1] must be a Context, or the cast throws.
		return ClientResolve.syncSimpleExecute(PoorAPIURL.GETDISEASE, params[0],
				DiseaseReasonResp.class, (Context)params[1]);
	}

}
