// Stand-in for the Bukkit API (not the real one): a handful of item names only.
package org.bukkit;

public enum Material {
    DIAMOND, GOLD_INGOT, IRON_INGOT
}
