// Stand-in for Forge's ForgeRegistries: each registry maps names to entries.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final Map<ResourceLocation, Item> ITEMS = new HashMap<>();
}
