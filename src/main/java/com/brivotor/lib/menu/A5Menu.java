/*
 * Pairs a button's image path with the command that its click runs.
 */
package com.brivotor.lib.menu;

public class A5Menu {
	private String resPath;
	private A5Cmd cmd;

	public A5Menu(String resPath, A5Cmd cmd) {
		this.resPath = resPath;
		this.cmd = cmd;
	}

	public String getResPath() {
		return resPath;
	}

	public A5Cmd getCmd() {
		return cmd;
	}
}
