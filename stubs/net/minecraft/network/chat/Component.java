// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String text, ChatFormatting colour) {
    public static Component m_237113_(String text) { return new Component(text, null); }
    public Component m_130940_(ChatFormatting colour) { return new Component(text, colour); }
    public String getString() { return text; }
    /**
     * Prints the colour and then the text, unlike the real Component.
     */
    public String toString() { return colour + ": " + text; }
}
