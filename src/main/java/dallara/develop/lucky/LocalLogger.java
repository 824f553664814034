/*
 * Prints console lines behind a shared tag, info in white on standard output and warnings in
 * yellow on standard error.
 */
package dallara.develop.lucky;

public class LocalLogger {
	private String prefix = "§7[§6ShineLucky§7] ";
	
	public String getPrefix() {
		return prefix;
	}
	
	public void info(String line) {
		System.out.println(prefix + "§f" + line);
	}
	
	public void warn(String line) {
		System.err.println(prefix + "§e" + line);
	}
}
