/*
 * Keeps one current User behind a synchronized singleton. getUser and setUser share mUser under
 * the instance's lock, and User holds name and password strings that are never null.
 */
package com.sylato.manager;

/**
 * The account in use on this phone. getUser never returns null: after setUser(null) (logout) it
 * starts a new, empty user.
 */
public class UserManager {
	private static UserManager instance;
	private User mUser;

	public static synchronized UserManager getInstance() {
		if (instance == null) {
			instance = new UserManager();
		}
		return instance;
	}

	public synchronized User getUser() {
		if (mUser == null) {
			mUser = new User();
		}
		return mUser;
	}

	public synchronized void setUser(User user) {
		mUser = user;
	}

	/** A user is logged in while it has a name. */
	public static class User {
		private String userName = "";
		private String userPassword = "";

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			// Mapping null to "" keeps userName non-null, so isLogin can call length() directly.
			this.userName = userName == null ? "" : userName;
		}

		public String getUserPassword() {
			return userPassword;
		}

		public boolean isLogin() {
			return userName.length() > 0;
		}

		/**
		 * Clears the fields in place. The object stays in UserManager, so getUser still returns
		 * it, now with isLogin false.
		 */
		public void logout() {
			userName = "";
			userPassword = "";
		}
	}
}
