// Stand-in for the server internals of Minecraft 1.12.2 (net.minecraft.server.v1_12_R1): only the members the plug-in calls.
package net.minecraft.server.v1_12_R1;

/** Prints the action-bar texts that reach the player. */
public class PlayerConnection {
	private final String name;

	public PlayerConnection(String name) {
		this.name = name;
	}

	public void sendPacket(Packet<?> packet) {
		if (packet instanceof PacketPlayOutTitle title && title.action == PacketPlayOutTitle.EnumTitleAction.ACTIONBAR) {
			System.out.println("[actionbar " + name + "] " + title.text.getText());
		}
	}
}
