/*
 * Drives the EasyGamma plug-in through an in-process server. Each test builds a fresh server over
 * a temporary plugins folder, loads the plug-in from the test class path, and joins Steve with
 * only easygamma.use. It then dispatches commands, fires milk and respawn events and advances
 * ticks. Checks read the messages each sender collected and Steve's effects map. Scheduled tasks
 * run only when a test calls tick, so any delayed re-apply shows up only after that call.
 */
package com.example.easygamma;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EasyGammaTest {

    /**
     * Expected effect: endless duration through Integer.MAX_VALUE, amplifier 0, not ambient, no
     * particles. PotionEffect is a record, so assertEquals compares every one of these fields.
     */
    static final PotionEffect NIGHT_VISION = new PotionEffect(PotionEffectType.NIGHT_VISION, Integer.MAX_VALUE, 0, false, false);

    /**
     * JUnit gives each test a new empty folder, so the config.yml written on enable starts fresh
     * every time.
     */
    @TempDir
    File plugins;
    Server server;
    EasyGamma plugin;
    Player steve;

    @BeforeEach
    void start() throws Exception {
        server = new Server();
        // load reads plugin.yml from the test class path, builds its main class and enables it, so
        // this cast holds only if that class is EasyGamma.
        plugin = (EasyGamma) server.load(getClass().getClassLoader(), plugins);
        steve = server.join("Steve", "easygamma.use");
    }

    /**
     * Throws IndexOutOfBoundsException when the sender has not received any message yet.
     */
    String last(CommandSender sender) {
        return sender.messages.get(sender.messages.size() - 1);
    }

    PotionEffect nightVision() {
        return steve.effects.get(PotionEffectType.NIGHT_VISION);
    }

    /**
     * Overwrites the file saved on enable, then reloads from the console, which passes every
     * permission check because its permission set is null.
     */
    void reloadWith(String yaml) throws Exception {
        Files.writeString(new File(plugins, "EasyGamma/config.yml").toPath(), yaml);
        server.dispatch(server.console, "gamma reload");
    }

    @Test
    void enableWritesConfigAndRegistersCommand() {
        assertTrue(new File(plugins, "EasyGamma/config.yml").isFile());
        assertNotNull(plugin.getCommand("gamma").completer);
    }

    @Test
    void playerTogglesOwnNightVision() {
        server.dispatch(steve, "gamma");
        assertEquals(NIGHT_VISION, nightVision());
        assertEquals("§aGamma enabled.", last(steve));
        server.dispatch(steve, "gamma");
        assertTrue(steve.effects.isEmpty());
        assertEquals("§cGamma disabled.", last(steve));
    }

    @Test
    void consoleTogglesNamedPlayerOnly() {
        server.dispatch(server.console, "gamma");
        assertEquals("§cThis command can only be used by players.", last(server.console));
        // Lower-case steve still finds Steve because the server keys players by lower-cased name.
        server.dispatch(server.console, "gamma steve");
        assertEquals(NIGHT_VISION, nightVision());
        assertEquals("§aGamma enabled for player §eSteve§a.", last(server.console));
        server.dispatch(server.console, "gamma Steve");
        assertTrue(steve.effects.isEmpty());
        assertEquals("§cGamma disabled for player §eSteve§c.", last(server.console));
        server.dispatch(server.console, "gamma Nobody");
        assertEquals("§cPlayer §eNobody §cis not online.", last(server.console));
    }

    @Test
    void reloadRereadsEditedConfig() throws Exception {
        server.dispatch(steve, "gamma");
        reloadWith("keep_on_milk_drink: false\nkeep_on_respawn: false\nmessages:\n  config_reloaded: '&bDone'\n");
        assertEquals("§bDone", last(server.console));
        // With both keep flags now false, five ticks cover the longest delay used in the respawn
        // test, so any re-apply would already have run.
        server.consume(steve, Material.MILK_BUCKET);
        server.respawn(steve);
        server.tick(5);
        assertTrue(steve.effects.isEmpty());
    }

    @Test
    void tabCompletesFirstWordOnly() {
        // The trailing space yields an empty last word, which every option starts with, so reload
        // and each online name come back in join order.
        assertEquals(List.of("reload", "Steve"), server.tabComplete(steve, "gamma "));
        assertEquals(List.of("Steve"), server.tabComplete(steve, "gamma sT"));
        // Two words after gamma give args of length 2, for which the completer offers nothing.
        assertEquals(List.of(), server.tabComplete(steve, "gamma Steve "));
    }

    @Test
    void milkIsUndoneNextTick() throws Exception {
        server.dispatch(steve, "gamma");
        server.consume(steve, Material.MILK_BUCKET);
        // Milk clears effects right after the event that schedules the re-apply, so one tick later
        // night vision is back.
        server.tick(1);
        assertEquals(NIGHT_VISION, nightVision());
    }

    @Test
    void respawnIsUndoneAfterFiveTicks() throws Exception {
        server.dispatch(steve, "gamma");
        server.respawn(steve);
        // After four ticks the effect is still gone and the fifth restores it, which pins the
        // respawn delay at five ticks.
        server.tick(4);
        assertTrue(steve.effects.isEmpty());
        server.tick(1);
        assertEquals(NIGHT_VISION, nightVision());
    }

    @Test
    void disableForgetsGammaPlayers() {
        server.dispatch(steve, "gamma");
        // stop disables every loaded plug-in; afterwards Steve must be neither tracked nor
        // carrying the effect.
        server.stop();
        assertFalse(plugin.isGammaEnabled(steve));
        assertTrue(steve.effects.isEmpty());
    }

    @Test
    void eachBranchChecksItsPermission() {
        // Alex holds the other two permissions but not easygamma.use, and Steve holds only that
        // one, so each of the three commands is refused exactly once.
        Player alex = server.join("Alex", "easygamma.others", "easygamma.reload");
        server.dispatch(alex, "gamma");
        server.dispatch(steve, "gamma Alex");
        server.dispatch(steve, "gamma reload");
        String denied = "§cYou do not have permission to use this command.";
        assertEquals(List.of(denied), alex.messages);
        assertEquals(List.of(denied, denied), steve.messages);
        assertTrue(alex.effects.isEmpty() && steve.effects.isEmpty());
    }

    @Test
    void otherFoodOrGammaOffLeavesEffectsAlone() throws Exception {
        // Milk and respawn while gamma is off, bread while it is on, and a manual clear must not
        // trigger any re-apply.
        server.consume(steve, Material.MILK_BUCKET);
        server.respawn(steve);
        server.dispatch(steve, "gamma");
        server.consume(steve, Material.BREAD);
        steve.effects.clear();
        server.tick(5);
        assertTrue(steve.effects.isEmpty());
    }

    @Test
    void missingKeysFallBackToBuiltInTexts() throws Exception {
        // Only a duration key is present, so the reload and enable messages fall back to built-in
        // texts while 100 becomes the effect duration.
        reloadWith("night_vision_duration: 100\n");
        assertEquals("§aConfiguration reloaded successfully!", last(server.console));
        server.dispatch(steve, "gamma");
        assertEquals(100, nightVision().duration());
        assertEquals("§aGamma enabled.", last(steve));
    }
}
