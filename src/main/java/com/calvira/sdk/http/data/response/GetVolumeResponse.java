/*
 * Carries a list of VolumeKey entries in data; the getter returns the same list reference it was
 * given, or null if it was never set.
 */
package com.calvira.sdk.http.data.response;

import com.calvira.sdk.entity.VolumeKey;
import com.calvira.sdk.http.data.base.BaseResponse;

import java.util.List;

public class GetVolumeResponse extends BaseResponse {

	private static final long serialVersionUID = -6471405734715519218L;

	private List<VolumeKey> data;

	public List<VolumeKey> getData() {
		return data;
	}

	public void setData(List<VolumeKey> data) {
		this.data = data;
	}
}
