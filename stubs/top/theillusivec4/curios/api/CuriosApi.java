// Stand-in for Curios' CuriosApi.
package top.theillusivec4.curios.api;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public class CuriosApi {
    public static final Map<LivingEntity, Map<String, ICurioStacksHandler>> CURIOS = new HashMap<>();

    /**
     * Every entity gets an inventory, empty at first, while real Curios returns none for entities
     * without it.
     */
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        return new LazyOptional<>(() -> () -> CURIOS.computeIfAbsent(entity, e -> new HashMap<>()));
    }
}
