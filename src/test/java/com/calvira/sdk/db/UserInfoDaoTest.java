/*
 * Checks UserInfoDao against its SQLite file under Robolectric. The test covers inserting and
 * re-inserting accounts, ordering by last login time, storing passwords as their Des3 encoding, a
 * partial update, deletes, and reading from an emptied table. A second DAO is opened after the
 * first is closed, so the empty case reads the same file.
 */
package com.calvira.sdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calvira.sdk.entity.UserInfo;
import com.calvira.sdk.rsa.Des3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class UserInfoDaoTest {

	private static UserInfo user(String no, String name, String pwd, String time) {
		UserInfo u = new UserInfo();
		u.setUserNo(no);
		u.setLoginName(name);
		u.setLoginPwd(pwd);
		u.setLastLoginTime(time);
		return u;
	}

	/**
	 * Each account becomes "userNo name password", so order and decoded passwords are checked in
	 * one comparison.
	 */
	private static List<String> accounts(UserInfoDao dao) {
		List<String> out = new ArrayList<>();
		for (UserInfo u : dao.getUserInfoList()) {
			out.add(u.getUserNo() + " " + u.getLoginName() + " " + u.getLoginPwd());
		}
		return out;
	}

	@Test
	public void savedAccountsKeepEncryptedPasswordsAndTheLastLogin() {
		UserInfoDao dao = new UserInfoDao(RuntimeEnvironment.getApplication());
		dao.insert(user("u1", "alpha01", "first111", "2024-01-05 10:00:00.000"));
		dao.insert(user("u2", "beta0002", "second22", "2024-03-01 09:00:00.000"));
		dao.insert(user("u3", "gamma003", "third333", "2024-02-11 08:00:00.000"));
		// Inserting u1 again replaces its row with the new password and time instead of adding
		// one. The list is ordered by newest last login first: u2, then u3, then u1.
		dao.insert(user("u1", "alpha01", "changed1", "2024-01-06 10:00:00.000"));
		assertEquals(List.of("u2 beta0002 second22", "u3 gamma003 third333", "u1 alpha01 changed1"), accounts(dao));
		assertEquals("u2", dao.getLastLoginUserInfo().getUserNo());
		assertEquals("second22", dao.getLastLoginUserInfo().getLoginPwd());

		// Opens the file read-only at the path DatabaseContext gives, bypassing the DAO. The
		// stored column must equal Des3.encode of the plain password.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new DatabaseContext(RuntimeEnvironment.getApplication())
				.getDatabasePath("xj_sdk_game.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = db.rawQuery("select login_pwd from xj_user_info where user_no = ?", new String[] {"u1"})) {
			assertTrue(c.moveToFirst());
			assertEquals(Des3.encode("changed1"), c.getString(0));
		} finally {
			db.close();
		}

		// The name is null in this update, yet the name stays gamma003. The newer time makes u3
		// the last login.
		dao.updata(user("u3", null, "newpass3", "2024-05-01 08:00:00.000"));
		UserInfo last = dao.getLastLoginUserInfo();
		assertEquals("u3 gamma003 newpass3", last.getUserNo() + " " + last.getLoginName() + " " + last.getLoginPwd());

		// This call is passed "u2", a user number, and the u2 row is the one removed.
		dao.deleteByName("u2");
		assertEquals(List.of("u3 gamma003 newpass3", "u1 alpha01 changed1"), accounts(dao));
		dao.removeToOnlyOne("u1");
		assertEquals(List.of("u1 alpha01 changed1"), accounts(dao));
		dao.closeDataBase();

		UserInfoDao empty = new UserInfoDao(RuntimeEnvironment.getApplication());
		empty.deleteByName("u1");
		// With the table empty, the last-login lookup still returns an object, just with no user
		// number.
		assertNull(empty.getLastLoginUserInfo().getUserNo());
		empty.closeDataBase();
	}
}
