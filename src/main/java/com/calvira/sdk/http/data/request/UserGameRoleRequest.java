/*
 * Reports a player's game role, its grade, its role id and a server number in addition to what
 * BaseRequest provides. The four String fields start null and are set and read only through plain
 * accessors, with no checks on their content.
 */
package com.calvira.sdk.http.data.request;

import com.calvira.sdk.http.data.base.BaseRequest;

public class UserGameRoleRequest extends BaseRequest {

	private static final long serialVersionUID = -8248423989499986092L;

	private String gamersRole;
	private String gamersGrade;
	private String gamersRoleId;
	private String serverNum;

	public String getGamersGrade() {
		return gamersGrade;
	}

	public void setGamersGrade(String gamersGrade) {
		this.gamersGrade = gamersGrade;
	}

	public String getGamersRoleId() {
		return gamersRoleId;
	}

	public void setGamersRoleId(String gamersRoleId) {
		this.gamersRoleId = gamersRoleId;
	}

	public String getGamersRole() {
		return gamersRole;
	}

	public void setGamersRole(String gamersRole) {
		this.gamersRole = gamersRole;
	}

	public String getServerNum() {
		return serverNum;
	}

	public void setServerNum(String serverNum) {
		this.serverNum = serverNum;
	}

}
