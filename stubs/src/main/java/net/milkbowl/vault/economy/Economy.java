// Stand-in for the Vault plug-in: only the members this plug-in calls.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {
	EconomyResponse depositPlayer(OfflinePlayer player, double amount);
}
