/*
 * Pairs an item stack with a percentage value; both are set once in the constructor and only read
 * back through getters.
 */
package de.talviro.custompvpdrops.model;

import org.bukkit.inventory.ItemStack;

public class PVPDropItemStack {
    private ItemStack itemStack;
    private double percentage;

    public PVPDropItemStack(ItemStack itemStack, double percentage) {
        this.itemStack = itemStack;
        this.percentage = percentage;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public double getPercentage() {
        return percentage;
    }
}
