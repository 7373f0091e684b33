package com.calvira.sdk.entity;

/**
 * @description 用户已经领取的激活码礼包实体表
 * <BR/>
 * <pre>
 * JSON 格式
 *   "gifData":[{
 			"gift_id": 2504, //主键id
			"gift_name": "变1", //激活码礼包名称
			"gift_game": "剑灵1", //游戏名称
			"gift_content": "I AM YOUR TEACHER", //礼包内容
			"gift_key": "", //激活码礼包序列
			"gift_get": "1", //是否是自己领取的，服务器返回的字段
			"gift_get_time": 0, //开始时间，时间戳
			"gift_etime": 0, //结束时间
			"game_log": "http://gamesdk.example/upload/gift/icon.png"
		}]
		</pre>
 */
public class UserOwnGift {
	/**
	 * The sample JSON carries gift_id, gift_get_time and gift_etime as numbers, but they are held
	 * as strings here.
	 */
	private String gift_id; //主键id
	private String gift_name; //激活码礼包名称
	private String gift_game; //游戏名称
	private String gift_content; //礼包内容
	/**
	 * Can be an empty string, as in the sample, so check for empty as well as null.
	 */
	private String gift_key; //激活码礼包序列
	/**
	 * The sample has "1"; null means the gift has not been claimed.
	 */
	private String gift_get; //null为未领取礼包，自己的兑换码
	/**
	 * In the sample this is a timestamp given as 0.
	 */
	private String gift_get_time; //开始时间
	private String gift_etime; //结束时间
	/**
	 * In the sample this is an icon URL, not a log.
	 */
	private String game_log; //游戏图标

	/**
	 * @return the gift_id
	 */
	public String getGift_id() {
		return gift_id;
	}

	/**
	 * @param gift_id
	 *            the gift_id to set
	 */
	public void setGift_id(String gift_id) {
		this.gift_id = gift_id;
	}

	/**
	 * @return the gift_name
	 */
	public String getGift_name() {
		return gift_name;
	}

	/**
	 * @param gift_name
	 *            the gift_name to set
	 */
	public void setGift_name(String gift_name) {
		this.gift_name = gift_name;
	}

	/**
	 * @return the gift_game
	 */
	public String getGift_game() {
		return gift_game;
	}

	/**
	 * @param gift_game
	 *            the gift_game to set
	 */
	public void setGift_game(String gift_game) {
		this.gift_game = gift_game;
	}

	/**
	 * @return the gift_content
	 */
	public String getGift_content() {
		return gift_content;
	}

	/**
	 * @param gift_content
	 *            the gift_content to set
	 */
	public void setGift_content(String gift_content) {
		this.gift_content = gift_content;
	}

	/**
	 * @return the gift_key
	 */
	public String getGift_key() {
		return gift_key;
	}

	/**
	 * @param gift_key
	 *            the gift_key to set
	 */
	public void setGift_key(String gift_key) {
		this.gift_key = gift_key;
	}

	/**
	 * @return the gift_get
	 */
	public String getGift_get() {
		return gift_get;
	}

	/**
	 * @param gift_get
	 *            the gift_get to set
	 */
	public void setGift_get(String gift_get) {
		this.gift_get = gift_get;
	}

	/**
	 * @return the gift_get_time
	 */
	public String getGift_get_time() {
		return gift_get_time;
	}

	/**
	 * @param gift_get_time
	 *            the gift_get_time to set
	 */
	public void setGift_get_time(String gift_get_time) {
		this.gift_get_time = gift_get_time;
	}

	/**
	 * @return the gift_etime
	 */
	public String getGift_etime() {
		return gift_etime;
	}

	/**
	 * @param gift_etime
	 *            the gift_etime to set
	 */
	public void setGift_etime(String gift_etime) {
		this.gift_etime = gift_etime;
	}

	/**
	 * @return the game_log
	 */
	public String getGame_log() {
		return game_log;
	}

	/**
	 * @param game_log the game_log to set
	 */
	public void setGame_log(String game_log) {
		this.game_log = game_log;
	}

}
