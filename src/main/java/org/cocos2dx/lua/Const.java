/*
 * Holds the log tag string shared across the app.
 */
package org.cocos2dx.lua;

public class Const {
	public static final String LOGTAG = "TexasPoker";
}
