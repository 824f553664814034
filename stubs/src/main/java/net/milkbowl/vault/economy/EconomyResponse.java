// Stand-in for the Vault plug-in: only the members this plug-in calls.
package net.milkbowl.vault.economy;

public class EconomyResponse {
	public final double amount;
	public final double balance;

	public EconomyResponse(double amount, double balance) {
		this.amount = amount;
		this.balance = balance;
	}
}
