// Stand-in for the server internals of Minecraft 1.12.2 (net.minecraft.server.v1_12_R1): only the members the plug-in calls.
package net.minecraft.server.v1_12_R1;

import java.io.IOException;

import net.kyori.adventure.nbt.TagStringIO;

public class MojangsonParser {
	public static NBTTagCompound parse(String s) throws MojangsonParseException {
		try {
			return new NBTTagCompound(TagStringIO.get().asCompound(s));
		} catch (IOException e) {
			throw new MojangsonParseException(e.getMessage());
		}
	}
}
