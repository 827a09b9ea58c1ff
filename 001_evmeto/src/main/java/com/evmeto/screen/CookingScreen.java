/*
 * Draws the cooking menu on the client: the background and a progress strip come from textures
 * named after the appliance, the strip's width follows the synced progress values, and a flame
 * appears for fuel-using appliances while heat is above zero.
 */
package com.evmeto.screen;

import com.evmeto.recipe.ApplianceType;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class CookingScreen extends AbstractContainerScreen<CookingMenu> {

    private final ApplianceType applianceType;
    private final ResourceLocation texture;
    private final ResourceLocation progressTexture;

    public CookingScreen(CookingMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.applianceType = menu.getApplianceType();
        // Texture paths follow the appliance name, so a name n needs textures/gui/container/n.png
        // and n_progress.png under fidworkblock.
        this.texture = ResourceLocation.fromNamespaceAndPath(
                "fidworkblock",
                "textures/gui/container/" + applianceType.getName() + ".png");
        this.progressTexture = ResourceLocation.fromNamespaceAndPath(
                "fidworkblock",
                "textures/gui/container/" + applianceType.getName() + "_progress.png");
        this.imageWidth = 176;
        this.imageHeight = 166;
        // Puts the player inventory label at y 72, just above the inventory grid at y 84.
        this.inventoryLabelY = imageHeight - 94;
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        // Tooltips are drawn after the screen so they appear above the slots.
        this.renderTooltip(g, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        // Centres the panel, e.g. a 320-wide window gives x = (320 - 176) / 2 = 72.
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        g.blit(texture, x, y, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 256);

        // Progress arrow — skipped for instant appliances
        if (!applianceType.isInstant()) {
            int progress = menu.getCookingProgress();
            // A total of zero becomes 1 to avoid dividing by zero; e.g. progress 100 of 200 gives
            // a 12-pixel strip of the 24.
            int total = Math.max(menu.getCookingTotalTime(), 1);
            int w = (int)(24.0f * progress / total);
            int arrowX = getArrowX(applianceType);
            int arrowY = getArrowY(applianceType);
            // Skips the draw when progress rounds down to zero width, e.g. 1 of 200 gives 0.12,
            // cast to 0.
            if (w > 0) {
                g.blit(progressTexture, x + arrowX, y + arrowY, 0.0F, 0.0F, w, 17, 24, 17);
            }
        }

        // Heat flame — drawn from GUI texture at (176, 17), size 14x14
        if (applianceType.needsFuel() && menu.getHeatLevel() > 0) {
            // The flame position is fixed at (20, 38) for every appliance.
            g.blit(texture, x + 20, y + 38, 176.0F, 17.0F, 14, 14, 256, 256);
        }
    }

    /**
     * Arrow offsets are relative to the panel's top-left corner; types not listed use (79, 35).
     */
    private static int getArrowX(ApplianceType type) {
        switch (type) {
            case WOK: return 79;
            case PRESSURECOOKER: return 80;
            case POT: return 104;
            case DRYER: return 79;
            default: return 79;
        }
    }

    private static int getArrowY(ApplianceType type) {
        switch (type) {
            case WOK: return 35;
            case PRESSURECOOKER: return 28;
            case POT: return 28;
            case DRYER: return 21;
            default: return 35;
        }
    }
}
