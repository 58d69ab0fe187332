/*
 * Declares a Forge config spec with four settings (the empty-slot rule, a spell whitelist with
 * level caps, a ban list and a list of armor mod IDs) and builds it into SPEC. On each
 * ModConfigEvent, onLoad copies the current values into public static fields that the spell
 * interceptor reads on every cast. Until onLoad first runs, the reference fields are null and
 * emptySlotsAllowed is false.
 */
package com.drarerel.magesmaycast;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "magesmaycast", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * Defaults to true, so an empty armor slot does not by itself make a player count as a
     * non-mage.
     */
    private static final ForgeConfigSpec.BooleanValue EMPTY_SLOTS_ALLOWED = BUILDER
            .comment("Whether to consider empty slots as a piece of mage armor.")
            .define("empty_slots_allowed", true);

    /**
     * Each entry is checked by validateSpellWhitelist, so onLoad can split and parse entries
     * without guarding against malformed ones.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> WHITELISTED_SPELLS = BUILDER
            .comment("A list of spells that non-mage players should be able to cast " +
                    "Format: \"spell_name,max_allowed_level\"")
            .defineListAllowEmpty("non_mage_spell_whitelist", List.of(
                    "irons_spellbooks:haste,3",
                    "irons_spellbooks:teleport,5"), Config::validateSpellWhitelist);

    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> BANNED_SPELLS = BUILDER
            .comment("A list of spells banned for all players.")
            .defineListAllowEmpty("banned_spells", List.of("irons_spellbooks:black_hole"), o -> o instanceof String);

    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> ALLOWED_MOD_IDS = BUILDER
            .comment("A list of all mod's IDs whose armor should count as mage armor.")
            .defineListAllowEmpty("ALLOWED_MOD_IDS", List.of(
                    "irons_spellbooks"), o -> o instanceof String);

    /**
     * Accepts only a string with exactly two comma-separated parts, a non-empty name and an
     * integer level. For example, "irons_spellbooks:haste,3" passes, "a,b,c" fails on length, and
     * "haste," fails because split drops the trailing empty part and leaves length 1.
     */
    private static boolean validateSpellWhitelist(final Object obj)
    {
        if(obj instanceof String str){
            String[] splitString = str.split(",");
            if(splitString.length != 2 || splitString[0].isEmpty())
            {
                return false;
            }

            try {
                Integer.parseInt(splitString[1]);
            } catch (NumberFormatException e) {
                return false;
            }

            return true;
        }
        return false;
    }

    /**
     * Static initializers run in textual order, so this build must come after every define call or
     * those settings would be missing from SPEC.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    public static boolean emptySlotsAllowed;
    public static Map<String, Integer> whitelistedSpells;
    public static List<String> bannedSpells;
    public static List<String> allowedModIds;

    /**
     * Listening to the base ModConfigEvent makes the fields refresh on both initial load and
     * reload.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event)
    {
        emptySlotsAllowed = EMPTY_SLOTS_ALLOWED.get();
        // The validator has already guaranteed that each entry splits into a name and an int. If a
        // spell is listed twice, the later entry wins.
        whitelistedSpells = WHITELISTED_SPELLS.get().stream()
                .map((entry) -> entry.split(","))
                .collect(Collectors.toMap(strings -> strings[0], strings -> Integer.parseInt(strings[1]), (a, b) -> b));
        // Collecting into a new list gives callers a plain List<String> rather than the spec's
        // wildcard-typed list.
        bannedSpells = BANNED_SPELLS.get().stream().collect(Collectors.toList());
        allowedModIds = ALLOWED_MOD_IDS.get().stream().collect(Collectors.toList());
    }
}
