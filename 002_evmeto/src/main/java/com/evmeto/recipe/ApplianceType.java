/*
 * Lists twelve appliance kinds, each with an input slot count, a fuel flag, a container flag and a
 * default cooking time, and derives an inventory slot layout from those values. Input slots run
 * from 0 to inputSlots - 1, the output slot comes right after them, and a container slot follows
 * only when hasContainer is set. byName maps a name, in any letter case, back to its constant.
 */
package com.evmeto.recipe;

import java.util.Locale;

/**
 * 12 appliance types, each with its own slot layout and input slot count.
 */
public enum ApplianceType {

    STEAMBOX        ("steambox",        4, true,  false, 200),
    WOK             ("wok",             6, false, false, 160),
    PRESSURECOOKER  ("pressurecooker",  3, false, false, 120),
    CHOPPINGBOARD   ("choppingboard",   1, false, false,   0), // instant
    FRYINGPAN       ("fryingpan",       2, true,  false, 180),
    DRYER           ("dryer",           1, false, false, 300),
    SQUEEZINGMACHINE("squeezingmachine",1, false, false, 200),
    JAR             ("jar",             4, false, false, 400),
    TEAPOT          ("teapot",          4, false, false, 400),
    /**
     * POT is the only constant with hasContainer true, so its inventory size is 7 inputs + 1
     * output + 1 container = 9.
     */
    POT             ("pot",             7, false, true,  200), // has a container slot
    MORTAR          ("mortar",          1, false, false,   0), // instant
    MEATMINCER      ("meatmincer",      1, false, false, 400);

    private final String name;
    private final int inputSlots;
    private final boolean needsFuel;
    private final boolean hasContainer;
    private final int defaultCookingTime;

    ApplianceType(String name, int inputSlots, boolean needsFuel,
                  boolean hasContainer, int defaultCookingTime) {
        this.name = name;
        this.inputSlots = inputSlots;
        this.needsFuel = needsFuel;
        this.hasContainer = hasContainer;
        this.defaultCookingTime = defaultCookingTime;
    }

    public String getName() {
        return name;
    }

    public int getInputSlots() {
        return inputSlots;
    }

    public boolean needsFuel() {
        return needsFuel;
    }

    public boolean hasContainer() {
        return hasContainer;
    }

    public int getDefaultCookingTime() {
        return defaultCookingTime;
    }

    // --- Slot layout ---

    public int getInputStartSlot() {
        return 0;
    }

    public int getOutputSlot() {
        return inputSlots;
    }

    /**
     * The container index lies inside the inventory only when hasContainer is true; for other
     * types it equals getInventorySize(), e.g. WOK gives 7 against a size of 7.
     */
    public int getContainerSlot() {
        return inputSlots + 1;
    }

    public int getInventorySize() {
        // Example: STEAMBOX has 4 inputs, so its size is 5, with the output at slot 4.
        int size = inputSlots + 1; // input slots + output slot
        if (hasContainer) {
            size++; // container slot
        }
        return size;
    }

    /**
     * Only CHOPPINGBOARD and MORTAR have a zero time, so they are the only instant types.
     */
    public boolean isInstant() {
        return defaultCookingTime == 0;
    }

    /**
     * Look up an ApplianceType by name (case-insensitive).
     */
    public static ApplianceType byName(String name) {
        for (ApplianceType type : values()) {
            // The stored names are all lowercase, so "WOK" and "wok" both match; Locale.ROOT keeps
            // the lowercasing independent of the default locale, and a null name throws
            // NullPointerException here.
            if (type.name.equals(name.toLowerCase(Locale.ROOT))) {
                return type;
            }
        }
        // Reached for any name with no match, including an empty string.
        throw new IllegalArgumentException("Unknown appliance: " + name);
    }
}
