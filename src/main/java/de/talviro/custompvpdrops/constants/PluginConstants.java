/*
 * Permission node names; the death listener accepts either one.
 */
package de.talviro.custompvpdrops.constants;

public interface PluginConstants {
    String ADMIN_PERMISSION = "custompvpdrops.admin";
    String PVP_DROP_PERMISSION = "custompvpdrops.drop";
}
