/*
 * Tests the built plugin jar inside a mocked server by loading it with Bukkit's real plugin
 * manager and sending "cook" through the real command map. Setup runs once, so every test shares
 * the static command map, manager and plugin. Log messages go into a list, and the command tests
 * check the held stack and the chat messages sent to mock players.
 */
package me.lanralin.cookcommand;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.io.File;
import java.util.*;
import java.util.logging.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemFactory;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.*;

// Loads target/Cookery.jar through Bukkit's own plug-in loader and command map, as the server does.
public class CookeryIT {

	/**
	 * Only grows, so later tests still see earlier messages and checks use containsAll, not
	 * equality.
	 */
	static List<String> logged = new ArrayList<>();
	static Logger logger = new Logger("Minecraft", null) {
		public void log(LogRecord record) { logged.add(record.getMessage()); }
	};
	static SimpleCommandMap commands;
	static SimplePluginManager plugins;
	static Plugin cookery;

	@BeforeClass
	public static void enable() throws Exception {
		// Deep stubs make unstubbed server calls return mocks instead of null.
		Server server = mock(Server.class, RETURNS_DEEP_STUBS);
		when(server.getLogger()).thenReturn(logger);
		when(server.getItemFactory()).thenReturn(CraftItemFactory.instance());
		Bukkit.setServer(server);
		commands = new SimpleCommandMap(server);
		plugins = new SimplePluginManager(server, commands);
		// Must come before loadPlugin, or the manager has no loader for a jar file.
		plugins.registerInterface(JavaPluginLoader.class);
		cookery = plugins.loadPlugin(new File("target/Cookery.jar"));
		plugins.enablePlugin(cookery);
	}

	@Test
	public void enableAndDisableLogTwoLinesEach() {
		assertTrue(logged.containsAll(Arrays.asList("My Plugin is Being Started", "My plugin is being started, watch out!")));
		plugins.disablePlugin(cookery);
		assertTrue(logged.containsAll(Arrays.asList("Cook Plugin is being disabled!", "Easy there, boy!")));
		// Re-enables the plugin because the other tests share it and may run after this one.
		plugins.enablePlugin(cookery);
	}

	@Test
	public void cookCooksEachRawFood() {
		cooks(Material.RAW_BEEF, Material.COOKED_BEEF, "Raw Beef");
		cooks(Material.RAW_CHICKEN, Material.COOKED_CHICKEN, "Raw Chicken");
		cooks(Material.RAW_FISH, Material.COOKED_FISH, "Raw Fish");
		cooks(Material.MUTTON, Material.COOKED_MUTTON, "Raw Mutton");
		cooks(Material.RABBIT, Material.COOKED_RABBIT, "Rabbit");
	}

	void cooks(Material raw, Material cooked, String name) {
		Player player = cook(true, raw, cooked);
		verify(player).sendMessage(ChatColor.AQUA.toString() + ChatColor.BOLD + "You have successfully cooked " + name + "!");
	}

	@Test
	public void cookLeavesOtherItems() {
		Player player = cook(true, Material.STONE, Material.STONE);
		verify(player, never()).sendMessage(contains("cooked"));
	}

	@Test
	public void cookRefusesWithoutPermission() {
		Player player = cook(false, Material.RAW_BEEF, Material.RAW_BEEF);
		verify(player).sendMessage(ChatColor.DARK_RED + "You do not have permission to execute the Cook command!");
	}

	@Test
	public void cookFromConsoleDoesNotFail() {
		// Passes if dispatch throws nothing for a sender that is not a Player.
		commands.dispatch(mock(CommandSender.class), "cook");
	}

	Player cook(boolean permitted, Material held, Material after) {
		Player player = mock(Player.class);
		when(player.hasPermission("cook.command")).thenReturn(permitted);
		// The stub returns this same stack on every call, so the type check below sees any change
		// the command makes to the stack itself, e.g. 3 STONE stays STONE.
		when(player.getItemInHand()).thenReturn(new ItemStack(held, 3));
		commands.dispatch(player, "cook");
		assertEquals(after, player.getItemInHand().getType());
		return player;
	}
}
