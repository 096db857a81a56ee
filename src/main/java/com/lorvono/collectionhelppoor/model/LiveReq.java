/*
 * Wraps a request whose live object carries only a master_id.
 */
package com.lorvono.collectionhelppoor.model;

public class LiveReq {

	private LiveEntity live;

	public LiveEntity getLive() {
		return live;
	}

	public void setLive(LiveEntity live) {
		this.live = live;
	}

	/**
	 * This nested type shadows the top-level LiveEntity, so live here holds only master_id.
	 */
	public static class LiveEntity {

		private String master_id;

		public String getMaster_id() {
			return master_id;
		}

		public void setMaster_id(String master_id) {
			this.master_id = master_id;
		}
	}
}
