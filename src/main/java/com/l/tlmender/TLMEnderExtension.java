/*
 * Tells the maid mod, through its extension annotation and bauble-binding callback, to drive the
 * registered flight_bauble item with FlightBaubleSetting.
 */
package com.l.tlmender;

import com.github.tartaricacid.touhoulittlemaid.api.ILittleMaid;
import com.github.tartaricacid.touhoulittlemaid.api.LittleMaidExtension;
import com.github.tartaricacid.touhoulittlemaid.item.bauble.BaubleManager;
import com.l.tlmender.Item.Bauble.FlightBauble.FlightBaubleSetting;

@LittleMaidExtension
public class TLMEnderExtension implements ILittleMaid {

    @Override
    public void bindMaidBauble(BaubleManager manager) {
        manager.bind(TLMEnder.FLIGHT_BAUBLE.get(), new FlightBaubleSetting());
    }

}
