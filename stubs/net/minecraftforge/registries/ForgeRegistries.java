// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final ForgeRegistries ITEMS = new ForgeRegistries();
    private final Map<Item, ResourceLocation> keys = new HashMap<>();

    /**
     * Each call makes a new Item, even for a repeated id.
     */
    public Item register(String id) {
        Item item = new Item();
        keys.put(item, new ResourceLocation(id));
        return item;
    }

    public ResourceLocation getKey(Item item) { return keys.get(item); }
}
