/*
 * Carries the password that MDExample's password command hands to setUserAuthenticationData.
 */
package com.selnenia.pvcf;

/**
 * The credentials a device is managed with.
 */
public class UserAuthData {
	private String password;

	public UserAuthData(String password) {
		this.password = password;
	}

	public String getPassword() {
		return password;
	}
}
