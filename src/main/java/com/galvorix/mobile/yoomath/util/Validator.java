/*
 * Checks user input for registration and login: single digits, usernames, passwords, letter-only
 * names and six-digit codes. All checks use regular expressions with matches, so the whole string
 * must fit, not just a part of it.
 */
package com.galvorix.mobile.yoomath.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validator {

	/**
	 * 是否是单个数字字符
	 */
	public static boolean isDigit(String input) {
		if (input == null) {
			return false;
		}

		// With matches, "7" passes, while "77" and "" fail.
		Pattern pattern = Pattern.compile("[0-9]");
		Matcher isNum = pattern.matcher(input);
		return isNum.matches();
	}

	/**
	 * 验证用户名合法性，字母、数字、汉字、下划线，并且不为单个数字
	 */
	public static boolean isValidUsername(String input) {
		if (input == null) {
			return false;
		}

		if (isDigit(input)) {
			return false;
		}
		
		// The star allows the empty string, and the length rule below then rejects it.
		Pattern pattern = Pattern.compile("[0-9a-zA-Z_\u4E00-\u9FA5]*$");
		Matcher isNum = pattern.matcher(input);
		if (isNum.matches()) {
			// 计算字符串长度
			// 双字节字符（[^\x00-\xff]）按两个字符计算
			int i = input.replaceAll("[^\\x00-\\xff]", "**").length();
			// Allowed weighted length is 4 to 16. So two Chinese characters (4) pass, while one
			// Chinese character alone (2) fails.
			if (i < 4 || i > 16) {
				return false;
			}
		}
		return isNum.matches();
	}

	/**
	 * 验证密码合法性，6到16位非汉字字符，且不能全部是同一个字符
	 */
	public static boolean isValidPassword(String inputStr) {
		if (inputStr == null) {
			return false;
		}

		Pattern pwdPattern = Pattern.compile("[^\u4E00-\u9FA5]{6,16}");
		Matcher isPwd = pwdPattern.matcher(inputStr);
		if (isPwd.matches()) {
			char[] table = inputStr.toCharArray();
			int length = table.length;
			// The password passes on the first adjacent pair that differs. So "aaaaaa" fails,
			// "aaaaab" passes, and a single repeated character never does.
			for (int i = 0; i < length - 1; i++) {
				if (Math.abs(table[i + 1] - table[i]) != 0) {
					return true;
				}
			}
			return false;
		} else {
			return isPwd.matches();
		}
	}

	/**
	 * 验证真实姓名合法性，1到15个字母或汉字
	 */
	public static boolean isLetterName(String input) {
		Pattern pattern = Pattern.compile("([a-zA-Z]|[\u4E00-\u9FA5]){1,15}");
		// Unlike the checks above, this one has no null guard, so input must be non-null.
		Matcher isNum = pattern.matcher(input);
		return isNum.matches();
	}

	/**
	 * 验证验证码合法性，6位数字
	 */
	public static boolean isSixDigitCode(String input) {
		// Exactly six ASCII digits; input must be non-null.
		Pattern pwdPattern = Pattern.compile("[0-9]{6}");
		Matcher isPwd = pwdPattern.matcher(input);
		return isPwd.matches();
	}
}
