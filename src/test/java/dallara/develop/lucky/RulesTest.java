/*
 * Checks the Utils parsers directly, without a server: periods with unit suffixes, clock times,
 * and options read outside the quoted text.
 */
package dallara.develop.lucky;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dallara.develop.lucky.utils.Utils;

import java.time.LocalTime;

import org.junit.jupiter.api.Test;

/** The rules of the config lines that the jobs rest on. */
class RulesTest {

	@Test
	void timesAreReadAsPeriodsAndClockTimes() {
		assertEquals(30, Utils.getSeconds("30s"));
		assertEquals(300, Utils.getSeconds("5m"));
		assertEquals(7200, Utils.getSeconds("2h"));
		assertEquals(86400, Utils.getSeconds("1d"));
		// Two minutes ahead, rounded down to the minute, lies 60 to 120 seconds away. Two minutes
		// ago has already passed, so it rolls to tomorrow, just under 86400 seconds.
		long soon = Utils.getLeftTime(LocalTime.now().plusMinutes(2).withSecond(0).toString().substring(0, 5));
		long passed = Utils.getLeftTime(LocalTime.now().minusMinutes(2).toString().substring(0, 5));
		assertTrue(soon > 60 && soon <= 120, soon + "");
		assertTrue(passed > 86400 - 180 && passed < 86400, passed + "");
	}

	@Test
	void optionsAreReadOutsideTheQuotedText() {
		// t:9 and R:7 sit inside the quotes and are ignored, so R gives 5 and t gives its default
		// 0.
		String line = "broadcast R:5 \"t:9 R:7 text\"";
		assertEquals(5, Utils.getArgument(line, "R", (Integer) null));
		assertEquals(0, Utils.getArgument(line, "t", 0));
		assertEquals(0.5, Utils.getArgument("particle dx:0.5", "dx", 0.0));
	}
}
