// Stand-in for the server internals of Minecraft 1.12.2 (net.minecraft.server.v1_12_R1): only the members the plug-in calls.
package net.minecraft.server.v1_12_R1;

public class MojangsonParseException extends Exception {
	public MojangsonParseException(String message) {
		super(message);
	}
}
