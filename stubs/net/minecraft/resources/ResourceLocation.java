// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.resources;

public record ResourceLocation(String id) {
    public String m_135827_() { return id.contains(":") ? id.split(":")[0] : "minecraft"; }
}
