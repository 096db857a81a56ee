/*
 * Wraps one top-level LiveEntity under live, null until set.
 */
package com.lorvono.collectionhelppoor.model;

public class LiveResp {

	private LiveEntity live;

	public LiveEntity getLive() {
		return live;
	}

	public void setLive(LiveEntity live) {
		this.live = live;
	}

}
