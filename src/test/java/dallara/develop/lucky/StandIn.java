/*
 * Base class for JobsTest. Each test gets a fresh temporary folder. Before each test, System.out
 * and System.err are redirected into one buffer. After each test, any running server is stopped
 * and the streams are restored.
 */
package dallara.develop.lucky;

import static java.nio.charset.StandardCharsets.UTF_8;

import dallara.develop.lucky.arena.Arena;
import dallara.develop.lucky.arena.block.LuckyBlock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in from target/classes in the stand-in server, in a folder of its own, with what it prints captured.
 */
abstract class StandIn {
	/**
	 * The folder is new for each test. Config and data.yml therefore persist across a stop and
	 * start within one test, but never between tests.
	 */
	@TempDir
	File folder;
	CraftServer server;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private final PrintStream out = System.out;
	private final PrintStream err = System.err;

	@BeforeEach
	void capture() {
		// Autoflush makes each println reach the buffer at once.
		PrintStream stream = new PrintStream(output, true, UTF_8);
		System.setOut(stream);
		System.setErr(stream);
	}

	@AfterEach
	void stop() {
		if (server != null) {
			server.stop();
		}
		System.setOut(out);
		System.setErr(err);
	}

	/** Writes the shipped example arena with each pair of texts replaced. */
	void example(String... replacements) throws IOException {
		// This reads the compiled resources, so target/classes must be built first.
		String yaml = Files.readString(Path.of("target/classes/arena/example.yml"));
		for (int i = 0; i < replacements.length; i += 2) {
			// Arguments are taken in pairs, and each pair replaces every occurrence. An odd count
			// throws ArrayIndexOutOfBoundsException.
			yaml = yaml.replace(replacements[i], replacements[i + 1]);
		}
		File arenaFolder = new File(folder, "plugins/ShineLucky/arena");
		arenaFolder.mkdirs();
		Files.writeString(new File(arenaFolder, "example.yml").toPath(), yaml);
	}

	void start(boolean vault) throws Exception {
		server = new CraftServer(folder, vault);
		server.load(new File("target/classes"));
	}

	void console(String line) throws Exception {
		server.console(line);
	}

	void ticks(int count) {
		for (int i = 0; i < count; i++) {
			server.tick();
		}
	}

	/** What was printed since the last call. */
	String out() {
		String text = output.toString(UTF_8);
		// Resetting the buffer makes the next call return only newer output.
		output.reset();
		return text;
	}

	Arena arena() {
		return Main.getInstance().getArenaManager().getArena("example");
	}

	List<LuckyBlock> spawned(String type) {
		return arena().getBlocks().stream().filter(block -> block.isSpawned() && block.getData().getType().equals(type)).toList();
	}

	/** "break" or "click" by a player on a lucky block. */
	void use(String action, String player, LuckyBlock block) throws Exception {
		console(action + " " + player + " " + at(block));
	}

	static String at(LuckyBlock block) {
		// Coordinates are space-separated to fit console commands; tests swap the spaces for
		// commas to match [block] lines.
		return block.getBlock().getX() + " " + block.getBlock().getY() + " " + block.getBlock().getZ();
	}
}
