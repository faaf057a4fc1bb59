/*
 * Adds configured drops when a player dies. This only happens if the victim holds either plugin
 * permission and was killed by a player. Each configured drop is rolled against its chance, the
 * winners are added to the death drops, and the killer is told. Victims without permission or
 * without a player killer get no extra drops.
 */
package de.talviro.custompvpdrops.listener;

import de.talviro.custompvpdrops.config.MessageConfig;
import de.talviro.custompvpdrops.config.PluginConfig;
import de.talviro.custompvpdrops.constants.PluginConstants;
import de.talviro.custompvpdrops.model.PVPDropItemStack;
import de.talviro.custompvpdrops.utils.ChatUtil;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathListener implements Listener {
    private PluginConfig config;

    public PlayerDeathListener(PluginConfig config) {
        this.config = config;
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();
        if (player.hasPermission(PluginConstants.ADMIN_PERMISSION)
                || player.hasPermission(PluginConstants.PVP_DROP_PERMISSION)) {
            // Fetched before the killer check, so the first death of a permitted player triggers
            // the lazy load even when there is no killer.
            List<PVPDropItemStack> itemsToDrop = config.getCustomItemDrops();
            Player killer = player.getKiller();

            if (killer != null) {
                List<ItemStack> drops = event.getDrops();
                List<ItemStack> additionalDrops = new ArrayList<>();

                for (PVPDropItemStack itemToDrop : itemsToDrop) {
                    double percentage = itemToDrop.getPercentage();
                    // Math.random() returns a value in [0,1), so a chance of 0.25 succeeds on
                    // about one death in four. A chance of 1 always passes.
                    if (Math.random() < percentage || percentage == 1) {
                        additionalDrops.add(itemToDrop.getItemStack());
                    }
                }

                if (additionalDrops.size() > 0) {
                    // Items added to the event's drop list fall where the victim died, together
                    // with the normal drops.
                    drops.addAll(additionalDrops);
                    // The victim's display name fills the message's %s. If the key is missing, the
                    // key itself is used and the name is left out.
                    ChatUtil.sendMessage(
                            killer,
                            String.format(
                                    MessageConfig.get("player-dropped-items"),
                                    player.getDisplayName()
                            )
                    );
                }
            }
        }
    }
}
