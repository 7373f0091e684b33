package com.calvira.sdk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * When an instance is serialized, the Game and every SdkGifInfo in the list must be Serializable
 * too, or NotSerializableException is thrown.
 */
public class AllGiftData implements Serializable {
	/**
	 * Keep this value fixed so that instances serialized earlier still deserialize.
	 */
	private static final long serialVersionUID = 2994412788390389216L;
	private Game game;
	private List<SdkGifInfo> sdkGifInfos;
	
	/**
	 * @return the game
	 */
	public Game getGame() {
		return game;
	}
	/**
	 * @param game the game to set
	 */
	public void setGame(Game game) {
		this.game = game;
	}
	/**
	 * @return the sdkGifInfos
	 */
	public List<SdkGifInfo> getSdkGifInfos() {
		return sdkGifInfos;
	}
	/**
	 * @param sdkGifInfos the sdkGifInfos to set
	 */
	public void setSdkGifInfos(List<SdkGifInfo> sdkGifInfos) {
		this.sdkGifInfos = sdkGifInfos;
	}
}
