/*
 * End-to-end checks that run the stub Server on a scripted console, loading the compiled plugin
 * from target/classes, and then search its printed output. assertShows swaps System.in and
 * System.out around one server run, always restoring the console, and fails with the full output
 * if any expected text is absent. Each test starts a fresh Server, but config.yml on disk carries
 * over between tests. Tests that delete it first check that enabling the plugin writes it again.
 */
package me.solneno.accesscontrol;

import static org.junit.Assert.assertTrue;

import java.io.*;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.Server;
import org.junit.Test;

public class AccessControlTest {
	
	private static final Path CONFIG = Path.of("plugins/AccessControl/config.yml");
	/**
	 * Script suffix that grants the card-creator node; with a player name in front it forms one
	 * complete 'perm' line.
	 */
	private static final String PERM = " perm accesscontrol.cardcreator\n";
	
	private void assertShows(String lines, String... texts) throws Exception {
		// Set before Server.main runs, because main builds its Scanner on System.in.
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		try {
			Server.main(new String[] { "target/classes" });
		} finally {
			System.setOut(console);
		}
		// The whole captured output is the failure message, so a missing text shows what was
		// printed instead.
		for (String text : texts) assertTrue(out.toString(), out.toString().contains(text));
	}
	
	@Test
	public void enablesAndJoins() throws Exception {
		Files.deleteIfExists(CONFIG);
		assertShows("Ann /createcard\nAnn sign 0 0 0 [scanner]||A", "[AccessControl] enabled", "Ann: Je hebt geen permissies", "Ann: Er is geen security level");
		assertTrue(Files.exists(CONFIG));
	}
	
	@Test
	public void makesTimedCard() throws Exception {
		// Same day-month-year pattern that the expected card lore and datum tag show.
		String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
		assertShows("Bob" + PERM + "Bob /securitycard 2 A Bob R &b true", "PAPER 'Toegangspas R' [&b, Level: 2, Bedrijf: A, Speler: Bob, Rang: R, Geldit tot: "
				+ today + "] {bedrijf=A, datum=" + today + ", level=2, player=Bob, rank=R}");
	}
	
	@Test
	public void refusesCard() throws Exception {
		// One malformed request, then 37 valid ones: the stub inventory has 36 slots, so cards
		// fill slots 0 to 35 and the 37th is expected to find it full.
		assertShows("Bob" + PERM + "Bob /createcard 2 A\n" + "Bob /createcard 2 A Bob R c false\n".repeat(37), "Gebruik /createcard", "slot 35", "Je inventory is vol");
	}
	
	@Test
	public void buildsScanner() throws Exception {
		Files.deleteIfExists(CONFIG);
		assertShows("Bob sign 0 0 0 [scanner]|3|Acme", "0 0 0: [Toegang]|Level 3|Scan je pas|Acme");
		assertTrue(Files.readString(CONFIG).contains("Acme: true"));
	}
	
	@Test
	public void refusesScanner() throws Exception {
		assertShows("Bob sign 0 0 0 [scanner]|3\nBob sign 1 0 0 Hi|3|A", "Er is geen bedrijf", "0 0 0: [scanner]|3||", "1 0 0: Hi|3|A|");
	}
	
	@Test
	public void scanOpensDoorUntilTimer() throws Exception {
		assertShows("Bob" + PERM + "Bob /createcard 1 A Bob R c false\nBob sign 0 9 0 [scanner]|1|A\nBob click 0 9 0 NORTH\ntick 99\nBob click 0 9 0 NORTH\ntick 1",
				"Card Accepted", "Access Granted|Bob\nblock 0 7 1: REDSTONE_TORCH", "Bob: Deze check wordt momenteel al gebruikt", "Level 1|Scan je pas|A\nblock 0 7 1: AIR");
	}
	
	@Test
	public void refusesScan() throws Exception {
		assertShows("Ann" + PERM + "Ann /createcard 5 B Ann R c false\nCid" + PERM
				+ "Cid /createcard 2 A Cid R c false\nCid sign 0 9 0 [scanner]|3|A\nCid sign 4 9 0 [scanner]|2|A\n"
				+ "Cid sign 4 9 2 [scanner]|2|A\nCid click 0 9 0 NORTH\nCid click 4 9 0 NORTH\n"
				+ "Cid click 4 9 2 SOUTH\nAnn click 4 9 2 SOUTH", "Access Denied|Ann", "Ann: Helaas", "Cid: Deze deur is al open", "Cid: Sorry");
	}
}
