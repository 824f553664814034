/*
 * Handles the plugin's command. The single argument reload, in any case, disables and then
 * re-enables the plugin through the PluginManager and confirms to the sender. Any other argument
 * list gets the usage line.
 */
package dallara.develop.lucky.command;

import dallara.develop.lucky.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

/**
 * /shinelucky reload: плагин выключается и включается заново, конфиг и арены читаются заново.
 */
public class LuckyCommand implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Main plugin = Main.getInstance();
		if(args.length == 1 && args[0].equalsIgnoreCase("reload")) {
			PluginManager pluginManager = Bukkit.getPluginManager();
			pluginManager.disablePlugin(plugin);
			pluginManager.enablePlugin(plugin);
			sender.sendMessage(plugin.getLocalLogger().getPrefix() + "§fПлагин перезагружен");
		}else {
			sender.sendMessage(plugin.getLocalLogger().getPrefix() + "§fИспользование: §e/shinelucky reload");
		}
		// Returning true in every branch keeps Bukkit from printing the command's usage from
		// plugin.yml.
		return true;
	}
}
