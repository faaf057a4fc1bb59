// Stand-in for the Bukkit API (not the real one): colours as their section-sign codes.
package org.bukkit;

public enum ChatColor {
    GREEN, RED;

    @Override
    public String toString() {
        return "\u00a7" + "ac".charAt(ordinal());
    }
}
