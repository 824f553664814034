// Stand-in for the server internals of Minecraft 1.12.2 (net.minecraft.server.v1_12_R1): only the members the plug-in calls.
package net.minecraft.server.v1_12_R1;

import com.google.gson.JsonParser;

public interface IChatBaseComponent {
	String getText();

	class ChatSerializer {
		/** The component of a chat JSON object; only its "text" is kept. */
		public static IChatBaseComponent a(String json) {
			String text = JsonParser.parseString(json).getAsJsonObject().get("text").getAsString();
			return () -> text;
		}
	}
}
