/*
 * Each test writes the example arena, optionally with some text replaced, and starts the plugin
 * with or without Vault. It then drives the plugin through console lines and ticks. Finally it
 * checks the captured output and the arena's block state. out() drains the buffer, so each check
 * sees only what was printed since the previous drain.
 */
package dallara.develop.lucky;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dallara.develop.lucky.arena.block.LuckyBlock;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

/** One test a job of shared/JOBS.md, each from the start with the example arena. */
class JobsTest extends StandIn {

	@Test
	void j1EnableLoadsArenasAndSpawnsEachTypeAfterItsCooldown() throws Exception {
		example();
		start(true);
		assertTrue(new File(folder, "plugins/ShineLucky/config.yml").exists());
		assertTrue(out().contains("Vault подключён!"));
		// Gold blocks appear exactly at tick 100: after 99 ticks there are none, and the 100th
		// tick spawns two.
		ticks(99);
		assertTrue(spawned("gold").isEmpty());
		ticks(1);
		assertEquals(2, spawned("gold").size());
		ticks(100);
		LuckyBlock click = spawned("click").get(0);
		String placed = out();
		// Placing a block prints "[block] x,y,z MATERIAL:data"; the click type is placed as
		// WOOL:14.
		assertTrue(placed.contains("[block] " + at(click).replace(' ', ',') + " WOOL:14"), placed);
		for (LuckyBlock block : arena().getBlocks()) {
			// Every block lies within x 5 to 15 at y 64, the example's spawn area.
			assertTrue(block.getBlock().getX() >= 5 && block.getBlock().getX() <= 15 && block.getBlock().getY() == 64);
		}
	}

	@Test
	void j2FirstStartCopiesTheExampleAndAReloadLoadsItsEdit() throws Exception {
		// No arena file is written first, so the plugin copies the example, asks for setup and
		// leaves the arena manager null.
		start(true);
		assertTrue(out().contains("Найстройте арены и перезапустите плагин"));
		assertNull(Main.getInstance().getArenaManager());
		console("join Steve 1 64 1");
		// Breaking a plain block only prints the resulting air; no lucky event runs.
		console("break Steve 1 64 1");
		assertEquals("[block] 1,64,1 AIR:0", out().trim());
		File example = new File(folder, "plugins/ShineLucky/arena/example.yml");
		Files.writeString(example.toPath(), Files.readString(example.toPath()).replace("name: \"Пример\"", "name: \"Мой\""));
		console("shinelucky reload");
		assertTrue(out().contains("Арена §eexample§f загружена"));
		assertEquals("Мой", arena().getName());
	}

	@Test
	void j3AnArenaInAnUnloadedWorldOrWithItsSpawnOutsidePausesThePlugin() throws Exception {
		// Each example() call starts again from the shipped file. So the second call restores the
		// world, and only pos2 differs.
		example("world: world", "world: nether");
		start(true);
		assertTrue(out().contains("Ошибка: §cне найден мир nether"));
		example("pos2: 15,64,15", "pos2: 25,64,15");
		console("shinelucky reload");
		assertTrue(out().contains("область спавна блоков не должна вылезать за область арены"));
		assertNull(Main.getInstance().getArenaManager());
	}

	@Test
	void j4ReloadAnswersTheSenderAndOtherwiseGivesTheUsage() throws Exception {
		example();
		start(true);
		console("shinelucky");
		console("shinelucky foo");
		// Two usage lines split the text into three parts, which gives a count of 3 - 1 = 2.
		assertEquals(2, out().split("Использование: §e/shinelucky reload").length - 1);
		console("shinelucky reload");
		String reload = out();
		assertTrue(reload.contains("Все арены были запущены") && reload.contains("§fПлагин перезагружен"), reload);
	}

	@Test
	void j5BreakingALuckyBlockRunsItsEventsAndRespawnsIt() throws Exception {
		example();
		start(true);
		console("join Steve 10 64 10");
		ticks(100);
		LuckyBlock block = spawned("gold").get(0);
		String x = at(block).replace(' ', ',');
		out();
		use("break", "Steve", block);
		String events = out();
		assertTrue(events.contains("[chat Steve] §aТы сломал Золотой блок!"));
		assertTrue(events.contains("[title Steve] §6Steve | §eсломал Золотой блок"));
		assertTrue(events.contains("[drop] " + x + " DIAMOND_SWORD x1 name=§bМеч удачи lore=[§7Из блока Золотой блок, §7Нашёл Steve]"
				+ " unbreakable enchants={16=5, 34=3} nbt={display:{color:255}}"), events);
		assertTrue(events.contains("[particle] FLAME"));
		assertTrue(events.contains("[money] Steve +100.0 = 100.0"));
		assertFalse(block.isSpawned());
		// The breaker's name is stored on the type's data.
		assertEquals("Steve", block.getData().getLastbreaker());
		// The broken block respawns 100 ticks later.
		ticks(100);
		assertTrue(block.isSpawned());
		out();
		console("break Steve 1 64 1");
		assertEquals("[block] 1,64,1 AIR:0", out().trim());
	}

	@Test
	void j6ClickingAClickBlockRunsItsEventsButAClickOnABreakBlockDoesNot() throws Exception {
		example();
		start(true);
		console("join Steve 10 64 10");
		ticks(200);
		use("click", "Steve", spawned("click").get(0));
		assertTrue(out().contains("[actionbar Steve] §dSteve кликнул Кликабельный блок"));
		// A used click block disappears; by tick 300 there are three gold blocks.
		assertTrue(spawned("click").isEmpty());
		ticks(100);
		assertEquals(3, spawned("gold").size());
		use("click", "Steve", spawned("gold").get(0));
		// Clicking a break block leaves it standing.
		assertEquals(3, spawned("gold").size());
	}

	@Test
	void j7APlayerOutsideTheArenaUsesABlockOnlyWhenTheArenaAllowsIt() throws Exception {
		example();
		start(true);
		console("join Alex 30 64 30");
		ticks(100);
		LuckyBlock block = spawned("gold").get(0);
		use("break", "Alex", block);
		assertTrue(out().contains("[chat Alex] §cЛаки блоки можно использовать только на арене!"));
		// The refused break leaves the block's material in place.
		assertEquals(Material.SPONGE, block.getBlock().getType());
		example("interact-out-arena: false", "interact-out-arena: true");
		console("shinelucky reload");
		ticks(100);
		use("break", "Alex", spawned("gold").get(0));
		assertTrue(out().contains("[chat Alex] §aТы сломал Золотой блок!"));
	}

	@Test
	void j8EventsReachThePlayersTheirRadiusPicksWithPlaceholdersAndNoMoneyWithoutVault() throws Exception {
		// The message event is replaced by two broadcasts, one within R:3 and one with R:-1, plus
		// an unknown boom line that is skipped.
		example("- 'message \"&aТы сломал %block%!\"'", "- 'broadcast R:3 \"near %player% %shinelucky_example_gold_amount% %arena%\"'\n"
				+ "        - 'broadcast R:-1 \"world\"'\n        - 'boom \"x\"'");
		start(false);
		assertTrue(out().contains("Денежные вознаграждения с лаки блоков будут проигнорированы!"));
		ticks(100);
		LuckyBlock block = spawned("gold").get(0);
		console("join Steve " + at(block));
		// Alex stands far beyond radius 3 of Steve's block, so he receives only the R:-1
		// broadcast.
		console("join Alex 0 60 0");
		use("break", "Steve", block);
		String events = out();
		assertTrue(events.contains("[chat Steve] near Steve 2 Пример"));
		assertFalse(events.contains("[chat Alex] near"));
		assertTrue(events.contains("[chat Alex] world"));
		assertFalse(events.contains("[money]"));
		assertTrue(events.contains("[drop]"));
	}

	@Test
	void j9ABlockDestroysItselfAfterItsTimeAndRunsItsDestroyEvents() throws Exception {
		example("        - 'broadcast \"&c", "        - 'vault money:5'\n        - 'broadcast \"&c");
		start(true);
		ticks(1300);
		assertFalse(out().contains("[money]"));
		console("join Steve 10 64 10");
		ticks(100);
		LuckyBlock block = spawned("gold").get(0);
		// The block was placed at tick 1400, after its first life ended at 1300 and the 100-tick
		// respawn delay passed. It is still there after 1199 more ticks and goes on the 1200th, so
		// its life is 1200 ticks.
		ticks(1199);
		assertTrue(block.isSpawned());
		out();
		ticks(1);
		assertTrue(out().contains("[chat Steve] §cЗолотой блок на арене Пример исчез"));
		assertFalse(block.isSpawned());
		ticks(100);
		assertTrue(block.isSpawned());
	}

	@Test
	void j10SpawnEventsRunAtTheSpawnAndTimedOnesBeforeIt() throws Exception {
		example();
		start(true);
		console("join Steve 10 64 10");
		// The t:3 spawn event fires at tick 40, which is 100 - 3 * 20, and the spawn itself comes
		// at tick 100.
		ticks(39);
		assertFalse(out().contains("появится через 3 секунды"));
		ticks(1);
		assertTrue(out().contains("[chat Steve] §7Золотой блок появится через 3 секунды"));
		ticks(60);
		assertTrue(out().contains("[chat Steve] §eНа арене Пример появился Золотой блок"));
	}

	@Test
	void j11AutoClearBroadcastsClearsTheArenaAndRepeats() throws Exception {
		example("time: 30m", "time: 2m", "enable: true\n      amount: 1", "enable: false\n      amount: 1");
		start(true);
		console("join Steve 10 64 10");
		// With a two-minute clear period, the warning comes after 1200 ticks and the clear after
		// 2400.
		ticks(1200);
		assertTrue(out().contains("[chat Steve] §eАрена Пример будет очищена через минуту"));
		assertEquals(1, spawned("click").size());
		ticks(1200);
		assertTrue(out().contains("[chat Steve] §eАрена Пример очищена"));
		assertTrue(arena().getBlocks().stream().noneMatch(LuckyBlock::isSpawned));
		ticks(100);
		assertEquals(2, spawned("gold").size());
		assertEquals(0, arena().getBlocks().stream().filter(block -> block.getData().getType().equals("click")).count());
		// The 100 + 1100 ticks after the clear bring the next warning, one minute after the clear.
		ticks(1100);
		assertTrue(out().contains("будет очищена через минуту"));
	}

	@Test
	void j12PlaceholdersTellTheLastBreakerAmountAndTimesOrTheirErrors() throws Exception {
		example();
		start(true);
		console("join Steve 10 64 10");
		ticks(100);
		String gold = "%shinelucky_example_gold_";
		out();
		console("papi Steve " + gold + "lastbreaker%|" + gold + "amount%|" + gold + "time_destroy_+dd:+hh:+mm:+ss%|" + gold + "time_spawn_+s%");
		String values = out().trim();
		// Before any break, the values are: no breaker, amount 2, about one minute until destroy,
		// and - for the spawn time.
		assertTrue(values.matches("никто\\|2\\|00:00:(00:59|01:00)\\|-"), values);
		use("break", "Steve", spawned("gold").get(0));
		out();
		console("papi Steve " + gold + "lastbreaker%|" + gold + "time_spawn_+m+s%|%shinelucky_nope_gold_amount%|%shinelucky_example_nope_amount%|"
				+ gold + "time%|" + gold + "time_soon_+s%");
		values = out().trim();
		// After the break, the spawn time falls within the 100-tick respawn. The unknown arena,
		// the unknown block and the two malformed names each give their error text.
		assertTrue(values.matches("Steve\\|0[45]\\|\\{арена nopeне найдена}\\|\\{блок nopeне найден}"
				+ "\\|\\{неправильный формат}\\|\\{неправильный формат}"), values);
	}

	@Test
	void j13SaveReloadBlocksStandWhereTheyStoodAfterAReloadAndARestart() throws Exception {
		example();
		start(true);
		ticks(200);
		// Gold positions are compared sorted. Click blocks are expected to vanish on reload.
		List<String> gold = spawned("gold").stream().map(StandIn::at).sorted().toList();
		console("shinelucky reload");
		assertEquals(gold, spawned("gold").stream().map(StandIn::at).sorted().toList());
		assertTrue(spawned("click").isEmpty());
		// A full stop and start in the same folder restores the same gold positions.
		server.stop();
		start(true);
		assertEquals(gold, spawned("gold").stream().map(StandIn::at).sorted().toList());
		// A reload that fails on the missing world, followed by a good one, still restores them.
		example("world: world", "world: nether");
		console("shinelucky reload");
		example();
		console("shinelucky reload");
		assertEquals(gold, spawned("gold").stream().map(StandIn::at).sorted().toList());
	}

	@Test
	void j14DisableRemovesTheBlocksCancelsTheTasksAndUnregistersTheExpansion() throws Exception {
		example();
		start(true);
		console("join Steve 10 64 10");
		ticks(100);
		String gold = at(spawned("gold").get(0)).replace(' ', ',');
		out();
		server.stop();
		// Stopping replaces the standing block with air.
		assertTrue(out().contains("[block] " + gold + " AIR:0"));
		ticks(2400);
		console("papi Steve %shinelucky_example_gold_amount%");
		// After stop, the placeholder is no longer expanded and comes back unchanged.
		assertEquals("%shinelucky_example_gold_amount%", out().trim());
		// Clearing server keeps the AfterEach hook from stopping it a second time.
		server = null;
	}
}
