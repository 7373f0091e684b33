package com.calvira.sdk.entity;

/**
 * @Description 子渠道配置文件
 */
public class ChannelConfig {
	/**
	 * Plain holder: until set, the strings are null, screenType is 0 and fullScreen is false.
	 */
	private String gameName;
	private String pid;
	private String gameVersion; //游戏版本号
	private int screenType;
	private boolean fullScreen; //是否全屏

	/**
	 * @return the gameName
	 */
	public String getGameName() {
		return gameName;
	}

	/**
	 * @param gameName
	 *            the gameName to set
	 */
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	/**
	 * @return the pid
	 */
	public String getPid() {
		return pid;
	}

	/**
	 * @param pid
	 *            the pid to set
	 */
	public void setPid(String pid) {
		this.pid = pid;
	}

	/**
	 * @return the gameVersion
	 */
	public String getGameVersion() {
		return gameVersion;
	}

	/**
	 * @param gameVersion
	 *            the gameVersion to set
	 */
	public void setGameVersion(String gameVersion) {
		this.gameVersion = gameVersion;
	}

	public int getScreenType() {
		return screenType;
	}

	public void setScreenType(int screenType) {
		this.screenType = screenType;
	}

	public boolean isFullScreen() {
		return fullScreen;
	}

	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
	}

}
