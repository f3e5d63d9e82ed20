/*
 * Single action run when a menu button is pressed.
 */
package com.brivotor.lib.menu;

public interface A5Cmd {
	void action();
}
