/*
 * Runs the plugin in target/classes inside the stub server: each test starts with no saved
 * config.yml and a fresh load, feeds script lines through run, and checks the printed text, and at
 * times the config file, for fragments in order with has.
 */
package de.LorneNex.wartung;

import static org.junit.Assert.*;
import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.*;

public class mainTest {
	Path config = Paths.get("target/plugins/Wartung/config.yml");
	/**
	 * Script: a joins with op, then runs /Wartung an.
	 */
	String an = "a join op\na /Wartung an\n";

	@Before
	public void start() throws Exception {
		Files.deleteIfExists(config);
		Bukkit.load("target/classes", "target/plugins");
	}

	String file() throws IOException {
		return new String(Files.readAllBytes(config));
	}

	void editMod() throws IOException {
		Files.write(config, file().replace("mod=&c", "mod=&a").getBytes());
	}

	String run(String lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A fresh buffer on each call, so the result holds only this call's lines; System.out
		// stays redirected afterwards.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		for(String line : lines.split("\n")) {
			Bukkit.run(line);
		}
		return out.toString("UTF-8");
	}

	void has(String text, String... parts) {
		int at = 0;
		for(String part : parts) {
			// Each search starts where the last part was found, not after it, so has("ab", "a",
			// "a") passes.
			at = text.indexOf(part, at);
			assertTrue(part, at >= 0);
		}
	}

	@Test
	public void enable() throws Exception {
		has(file(), "#YouTube: SampleCreator\n", "join=&cDer");
		run(an);
		editMod();
		// Loading again acts as a restart: the edited file is read in and the player list starts
		// empty, giving the 0 online in " 0/0".
		Bukkit.load("target/classes", "target/plugins");
		has(run("ping"), "§aDer Server", " 0/0");
	}

	@Test
	public void an() throws Exception {
		has(run("a join Wartung.use\nb join Wartung.nein\na /Wartung an\nping"), "Jetzt In", "[a] §cDer", " 1/0");
		has(file(), "Info=true");
	}

	@Test
	public void aus() throws Exception {
		has(run(an + "a /Wartung aus\nb join"), "nicht mehr", "!\nb joined");
		has(file(), "Info=false");
	}

	@Test
	public void reload() throws Exception {
		run("b join Wartung.use Wartung.nein\n" + an);
		editMod();
		has(run("b /Wartung reload\nping"), "§4Du", "§cDer");
		has(run("a /Wartung reload\nping"), "neu Geladen!", "Fertig!\n§aDer");
	}

	@Test
	public void usage() throws Exception {
		has(run("a join Wartung.use\nb join op\nc join\na /Wartung\nb /Wartung an x\nc /Wartung an\nping"), "aus) \n[a] /", "reload) \n[b] /", "§4Du", " 3/20");
	}

	@Test
	public void join() throws Exception {
		String out = run(an + "b join\nc join Wartung.nein");
		has(out, "[b] §cDer", "§e c §7ist GeJoint");
		// The plugin is expected to replace b's join line, so the stub's default text must not
		// appear.
		assertFalse(out.contains("b joined"));
	}

	@Test
	public void leave() throws Exception {
		String out = run("b join Wartung.nein\n" + an + "b quit\na kick\nc join");
		has(out, "§e b §7ist GeLeavet", "§e a §7wurde gekickt", "[c]");
		assertFalse(out.contains("left"));
	}

	@Test
	public void ping() throws Exception {
		has(run("ping"), "A Minecraft Server 0/20");
	}
}
