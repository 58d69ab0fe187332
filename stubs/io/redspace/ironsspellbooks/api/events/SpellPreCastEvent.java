// Stand-in for the spell mod's SpellPreCastEvent.
package io.redspace.ironsspellbooks.api.events;

import net.minecraft.world.entity.player.Player;

/**
 * Plain holder with a cancel flag, whereas the mod's event extends Forge's PlayerEvent.
 */
public class SpellPreCastEvent {
    private final Player player;
    private final String spellId;
    private final int spellLevel;
    private boolean canceled;

    public SpellPreCastEvent(Player player, String spellId, int spellLevel) {
        this.player = player;
        this.spellId = spellId;
        this.spellLevel = spellLevel;
    }

    public Player getEntity() { return player; }
    public String getSpellId() { return spellId; }
    public int getSpellLevel() { return spellLevel; }
    public void setCanceled(boolean canceled) { this.canceled = canceled; }
    public boolean isCanceled() { return canceled; }
}
