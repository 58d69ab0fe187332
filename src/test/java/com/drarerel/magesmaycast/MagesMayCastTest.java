/*
 * Drives the mod end to end: each test writes or deletes config/magesmaycast-common.toml and then
 * starts a StandInServer, which builds the mod and loads that file. Each test then types cast
 * lines and checks the chat text and whether the cast was cancelled. Config values are static
 * fields, so they are read after a start or a reload.
 */
package com.drarerel.magesmaycast;

import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.*;
import net.minecraft.server.StandInServer;
import org.junit.Test;

public class MagesMayCastTest {
    private static final Path FILE = Path.of("config/magesmaycast-common.toml");
    /**
     * The leading space lets it follow the level word directly, and each copy fills one armor
     * slot.
     */
    private static final String HAT = " irons_spellbooks:hat";

    private static StandInServer start(String toml) throws Exception {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, toml);
        return new StandInServer();
    }

    @Test
    public void loadsWithDefaultFile() throws Exception {
        Files.deleteIfExists(FILE);
        var server = new StandInServer();
        String file = Files.readString(FILE);
        assertTrue(file.contains("armor.\nempty_slots_allowed = true"));
        // Four " = " assignments split into five pieces, which matches the four settings the spec
        // defines.
        assertEquals(5, file.split(" = ").length);
        assertEquals("RED: The spell \"irons_spellbooks:black_hole\" has been banned on this server.\ncancelled\n",
                server.handle("cast Bob irons_spellbooks:black_hole 1" + HAT));
    }

    @Test
    public void readsEditedFileAtStartAndOnReload() throws Exception {
        var server = start("empty_slots_allowed = false\nnon_mage_spell_whitelist = [\"x:a,1\",\"x:a,2\"]\nbanned_spells = [\"x:b\"]\nALLOWED_MOD_IDS = [\"x\"]");
        // Two whitelist entries for x:a keep the later level, so x:a maps to 2.
        assertEquals(List.of(false, Map.of("x:a", 2), List.of("x:b"), List.of("x")),
                List.of(Config.emptySlotsAllowed, Config.whitelistedSpells, Config.bannedSpells, Config.allowedModIds));
        Files.writeString(FILE, "non_mage_spell_whitelist = [\"a,b,3\"]");
        server.handle("reload");
        // The entry "a,b,3" is not kept, and the reload yields the default whitelist instead,
        // which shows the file was read again and corrected.
        assertEquals(Map.of("irons_spellbooks:haste", 3, "irons_spellbooks:teleport", 5), Config.whitelistedSpells);
    }

    @Test
    public void castRules() throws Exception {
        var server = start("");
        assertEquals("cast\n", server.handle("cast Bob irons_spellbooks:haste 3 iron_helmet"));
        // With an iron_helmet beside the hat, Bob counts as no wizard, so haste stays capped at
        // its whitelisted level of 3.
        assertEquals("RED: You are not a wizard, Bob! You may only cast this spell up to level 3.\ncancelled\n",
                server.handle("cast Bob irons_spellbooks:haste 4" + HAT + " iron_helmet"));
        assertTrue(server.handle("cast Bob x:a 1 iron_helmet").matches("YELLOW: .*\ncancelled\n"));
        // A hat with three empty slots counts as a wizard while empty slots are allowed, so any
        // level passes.
        assertEquals("cast\n", server.handle("cast Bob x:a 9" + HAT));
        server = start("empty_slots_allowed = false");
        // Once empty slots are disallowed, a single hat fails, while a hat in all four slots
        // passes.
        assertTrue(server.handle("cast Bob x:a 1" + HAT).endsWith("cancelled\n"));
        assertEquals("cast\n", server.handle("cast Bob x:a 1" + HAT + HAT + HAT + HAT));
    }
}
