/*
 * The trigger a lucky block answers to; configuration defaults to BREAK.
 */
package dallara.develop.lucky.arena.block;

public enum ClickAction
{
	BREAK,
	CLICK
}
