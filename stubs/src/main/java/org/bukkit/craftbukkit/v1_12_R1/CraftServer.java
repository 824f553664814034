// Stand-in for the host server (CraftBukkit 1.12.2), not the real one: it does the host's part and no more.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import me.clip.placeholderapi.PlaceholderAPI;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Loads one plug-in jar (plugin.yml's main, name, version and commands; data folder plugins/<name>/), has one world
 * of air, a scheduler of 20 ticks a second, the events of the console lines join, break and click, and the economy of
 * a plug-in "Vault" kept in memory. Run: java -jar stubs.jar <plug-in jar> [--no-vault], then type console lines.
 */
public class CraftServer implements Server, PluginManager, ServicesManager, BukkitScheduler {
	private final File folder;
	private final World world = new CraftWorld(this);
	private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Handler> handlers = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	private final Map<String, Double> balances = new HashMap<>();
	private final CommandSender console = System.out::println;
	private Economy economy;
	private JavaPlugin plugin;
	private long tick;

	private record Handler(Plugin plugin, Listener listener, Method method) {
	}

	private class Task implements BukkitTask {
		private final Plugin plugin;
		private final Runnable runnable;
		private final long due;

		Task(Plugin plugin, Runnable runnable, long due) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.due = due;
		}

		@Override
		public void cancel() {
			tasks.remove(this);
		}
	}

	public CraftServer(File folder, boolean vault) {
		this.folder = folder;
		Bukkit.setServer(this);
		if (vault) {
			plugins.put("Vault", () -> "Vault");
			economy = (player, amount) -> {
				double balance = balances.merge(player.getName(), amount, Double::sum);
				System.out.println("[money] " + player.getName() + " +" + amount + " = " + balance);
				return new EconomyResponse(amount, balance);
			};
		}
	}

	/** Loads the plug-in from a jar (or a folder of classes) and enables it. */
	public JavaPlugin load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		File dataFolder = new File(folder, "plugins/" + description.getName());
		dataFolder.getParentFile().mkdirs();
		plugin.init(this, description, dataFolder);
		plugins.put(description.getName(), plugin);
		description.getCommands().keySet().forEach(name -> commands.put(name, new PluginCommand()));
		enablePlugin(plugin);
		return plugin;
	}

	/** One server tick: the tasks that are due run. */
	public void tick() {
		tick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.due <= tick && tasks.remove(task)) {
				task.runnable.run();
			}
		}
	}

	public void stop() {
		disablePlugin(plugin);
	}

	/** A console line: join, break, click, papi, or a command. */
	public void console(String line) throws Exception {
		String[] args = line.split(" ");
		switch (args[0]) {
			case "join" -> players.computeIfAbsent(args[1], CraftPlayer::new)
					.teleport(new Location(world, Double.parseDouble(args[2]), Double.parseDouble(args[3]), Double.parseDouble(args[4])));
			case "break" -> {
				BlockBreakEvent event = new BlockBreakEvent(block(args), players.get(args[1]));
				callEvent(event);
				if (!event.isCancelled()) {
					event.getBlock().setType(Material.AIR);
				}
			}
			case "click" -> callEvent(new PlayerInteractEvent(players.get(args[1]),
					args.length > 5 && args[5].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, block(args), EquipmentSlot.HAND));
			case "papi" -> System.out.println(PlaceholderAPI.setPlaceholders(players.get(args[1]), line.split(" ", 3)[2]));
			default -> {
				PluginCommand command = commands.get(args[0]);
				if (command == null) {
					System.out.println("Unknown command: " + args[0]);
				} else {
					command.execute(console, args[0], Arrays.copyOfRange(args, 1, args.length));
				}
			}
		}
	}

	private Block block(String[] args) {
		return world.getBlockAt(Integer.parseInt(args[2]), Integer.parseInt(args[3]), Integer.parseInt(args[4]));
	}

	/** Runs the handlers of the event; with ignoreCancelled a handler is skipped once the event is cancelled. */
	private void callEvent(Event event) throws Exception {
		for (Handler handler : new ArrayList<>(handlers)) {
			boolean skip = handler.method.getAnnotation(EventHandler.class).ignoreCancelled() && ((Cancellable) event).isCancelled();
			if (handler.method.getParameterTypes()[0].isInstance(event) && !skip) {
				// An exception from a handler ends the event here as an InvocationTargetException;
				// Bukkit logs it and goes on with the other handlers.
				handler.method.invoke(handler.listener, event);
			}
		}
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public ServicesManager getServicesManager() {
		return this;
	}

	@Override
	public World getWorld(String name) {
		// Matches the name case-sensitively here; CraftBukkit looks worlds up by their lower-cased
		// name.
		return world.getName().equals(name) ? world : null;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		// Returns the live view of the player map here; CraftBukkit returns an unmodifiable view.
		return players.values();
	}

	@Override
	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	/**
	 * There is no enabled check here, and what onEnable throws propagates; Bukkit enables only a
	 * plug-in that is not yet enabled and logs what onEnable throws.
	 */
	@Override
	public void enablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).onEnable();
	}

	/** As a server does: onDisable, then the plug-in's tasks and listeners are dropped. */
	@Override
	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).onDisable();
		// onDisable has already run with no check that the plug-in was enabled, so disabling twice
		// runs it twice; Bukkit skips a plug-in that is not enabled.
		cancelTasks(plugin);
		handlers.removeIf(handler -> handler.plugin == plugin);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		// Only the economy built in the constructor is known here; Bukkit returns the
		// highest-priority provider registered for any service.
		return service == Economy.class && economy != null ? new RegisteredServiceProvider<>((T) economy) : null;
	}

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable runnable, long delay) {
		Task task = new Task(plugin, runnable, tick + Math.max(1, delay));
		tasks.add(task);
		return task;
	}

	@Override
	public void cancelTasks(Plugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(new File("."), !Arrays.asList(args).contains("--no-vault"));
		server.load(new File(args[0]));
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add);
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		while (true) {
			try {
				for (String line; (line = lines.poll()) != null; ) {
					if (line.equals("stop")) {
						server.stop();
						return;
					}
					server.console(line);
				}
				server.tick();
			} catch (Exception e) {
				e.printStackTrace();
			}
			Thread.sleep(50);
		}
	}
}
