/*
 * Handles each SpellPreCastEvent on the Forge bus by first deciding from the caster's slots
 * whether they wear mage armor, then applying the Config rules. A banned spell is cancelled for
 * everyone. A non-mage may cast only whitelisted spells up to their configured level, and is
 * otherwise cancelled with a chat message. Every check reads Config's static fields, so it relies
 * on Config.onLoad having filled them.
 */
package com.drarerel.magesmaycast;

import io.redspace.ironsspellbooks.api.events.SpellPreCastEvent;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "magesmaycast", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class InterceptSpell {
    @SubscribeEvent
    public static void onPreSpellCast(SpellPreCastEvent event)
    {
        Player player = event.getEntity();
        String spellID = event.getSpellId();
        int spellLevel = event.getSpellLevel();

        // Look for mage armor
        boolean wearsMageArmor = true;
        // The flag starts true and the loop stops at the first disqualifying stack, so a player
        // with no non-matching stacks counts as a mage. A stack whose item has no registry key is
        // skipped and counts neither way.
        for(ItemStack stack : player.m_6168_())
        {
            // A filled slot qualifies only when itemID.m_135827_() is listed in
            // Config.allowedModIds.
            if(!stack.m_41619_()) {
                Item item = stack.m_41720_();
                ResourceLocation itemID = ForgeRegistries.ITEMS.getKey(item);
                if(itemID == null)
                {
                    continue;
                }
                if(!Config.allowedModIds.contains(itemID.m_135827_()))
                {
                    wearsMageArmor = false;
                    break;
                }
            }
            else if(!Config.emptySlotsAllowed)
            {
                wearsMageArmor = false;
                break;
            }
        }

        // The ban check comes first and does not depend on armor, so even mage-armor wearers are
        // blocked.
        if(Config.bannedSpells.contains(spellID))
        {
            player.m_213846_(Component
                    .m_237113_(String.format("The spell \"%s\" has been banned on this server.", spellID))
                    .m_130940_(ChatFormatting.RED));
            event.setCanceled(true);
        }
        // Non-mage players may only cast whitelisted spells up to their configured level
        else if(!wearsMageArmor)
        {
            if(Config.whitelistedSpells.containsKey(spellID)) {
                // With haste whitelisted at 3, a level 3 cast passes and a level 4 cast is
                // cancelled with a red message naming the cap.
                if (spellLevel > Config.whitelistedSpells.get(spellID)) {
                    player.m_213846_(Component
                            .m_237113_(String.format("You are not a wizard, %s! You may only cast this spell up to level %s.",
                                    player.m_7755_().getString(), Config.whitelistedSpells.get(spellID)))
                            .m_130940_(ChatFormatting.RED));
                    event.setCanceled(true);
                }
            }
            else
            {
                // A spell absent from the whitelist is always refused to non-mages, with a yellow
                // message instead of red.
                player.m_213846_(Component
                        .m_237113_(String.format("You are not a wizard, %s! Unequip non-mage armor to be able to cast this spell.",
                                player.m_7755_().getString()))
                        .m_130940_(ChatFormatting.YELLOW));
                event.setCanceled(true);
            }
        }
    }
}
