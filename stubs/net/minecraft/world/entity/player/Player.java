// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public record Player(String name, List<ItemStack> armor, StringBuilder chat) {
    public Iterable<ItemStack> m_6168_() { return armor; }
    /**
     * Collects messages in the chat buffer rather than sending them.
     */
    public void m_213846_(Component message) { chat.append(message).append('\n'); }
    public Component m_7755_() { return Component.m_237113_(name); }
}
