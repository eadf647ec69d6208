// Stand-in for the maid mod's BaubleManager: items bound to their bauble behaviour.
package com.github.tartaricacid.touhoulittlemaid.item.bauble;

import com.github.tartaricacid.touhoulittlemaid.api.bauble.IMaidBauble;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.item.Item;

public class BaubleManager {
    public static final Map<Item, IMaidBauble> BAUBLES = new HashMap<>();

    public void bind(Item item, IMaidBauble bauble) {
        BAUBLES.put(item, bauble);
    }
}
