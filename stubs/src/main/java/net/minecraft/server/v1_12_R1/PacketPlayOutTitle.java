// Stand-in for the server internals of Minecraft 1.12.2 (net.minecraft.server.v1_12_R1): only the members the plug-in calls.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutTitle implements Packet<Object> {
	final EnumTitleAction action;
	final IChatBaseComponent text;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
		this.action = action;
		this.text = text;
	}

	public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
		this(EnumTitleAction.TIMES, null);
	}

	public enum EnumTitleAction {
		ACTIONBAR, TIMES
	}
}
