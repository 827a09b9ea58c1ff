/*
 * A client screen lets the player set a name, a description and a name colour for the dish in one
 * slot, then sends them to the server. init fills two text boxes from the constructor values.
 * render draws a clickable row of colour swatches above them, and mouseClicked turns a click on
 * that row into selectedColor. On Enter, keyPressed sends a DishNamePayload with the slot, both
 * texts and selectedColor, then closes the screen; Escape closes it without sending.
 */
package com.evmeto.screen;

import com.evmeto.network.DishNamePayload;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public class DishNamingScreen extends Screen {

    /**
     * These are RGB values with no alpha, so render adds full opacity when filling. Swatches are
     * matched to selectedColor by exact value, so a starting colour outside this list gets no
     * highlight but is still sent as is unless a swatch is clicked.
     */
    private static final int[] PALETTE = {
            0xFFFFFF, 0xFF5555, 0x55FF55, 0xFFFF55,
            0x5555FF, 0xFF55FF, 0x55FFFF, 0xAA0000,
            0x00AA00, 0xFFAA00, 0x0000AA, 0xAAAAAA,
    };

    private final int slot;
    private final String currentName;
    private final String currentDesc;
    private final int currentColor;

    private EditBox nameInput;
    private EditBox descInput;
    private int selectedColor;

    public DishNamingScreen(int slot, String currentName, String currentDesc, int currentColor) {
        super(Component.translatable("screen.fidworkblock.dish_naming"));
        this.slot = slot;
        this.currentName = currentName;
        this.currentDesc = currentDesc;
        this.currentColor = currentColor;
    }

    @Override
    protected void init() {
        super.init();
        // Each init run resets the choice to the constructor's colour, so a re-init drops a swatch
        // pick that was not yet sent.
        selectedColor = currentColor;

        // Name input
        nameInput = new EditBox(this.font, this.width / 2 - 100, this.height / 2 - 10, 200, 20,
                Component.translatable("screen.fidworkblock.dish_name_input"));
        nameInput.setMaxLength(50);
        nameInput.setValue(currentName);
        nameInput.setTextColor(selectedColor);
        nameInput.setFocused(true);
        // addWidget only routes input to the box; render draws it itself so it is layered after
        // the palette.
        this.addWidget(nameInput);
        this.setInitialFocus(nameInput);

        // Description input
        descInput = new EditBox(this.font, this.width / 2 - 100, this.height / 2 + 30, 200, 20,
                Component.translatable("screen.fidworkblock.dish_desc_input"));
        descInput.setMaxLength(100);
        descInput.setValue(currentDesc);
        this.addWidget(descInput);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        // Title
        guiGraphics.drawCenteredString(this.font, Component.translatable("screen.fidworkblock.dish_naming"),
                this.width / 2, this.height / 2 - 55, 0xFFFFFF);

        // Color palette label
        guiGraphics.drawCenteredString(this.font, Component.translatable("screen.fidworkblock.dish_color"),
                this.width / 2, this.height / 2 - 42, 0xAAAAAA);

        // Color palette
        int paletteStartX = this.width / 2 - (PALETTE.length * 16) / 2;
        // The 12 swatches sit 16 px apart, so the row is 192 px wide and starts at width/2 - 96.
        // With a width of 400, the first swatch covers x 104 to 116 and the last covers 280 to
        // 292.
        int paletteY = this.height / 2 - 35;
        for (int i = 0; i < PALETTE.length; i++) {
            int bx = paletteStartX + i * 16;
            int c = PALETTE[i];
            guiGraphics.fill(bx, paletteY, bx + 12, paletteY + 12, 0xFF000000 | c);
            if (c == selectedColor) {
                // Highlight selected color
                guiGraphics.renderOutline(bx - 1, paletteY - 1, 14, 14, 0xFFFFFFFF);
            }
        }

        // Name input
        nameInput.render(guiGraphics, mouseX, mouseY, partialTick);

        // Description label
        guiGraphics.drawString(this.font, Component.translatable("screen.fidworkblock.dish_desc"),
                this.width / 2 - 100, this.height / 2 + 18, 0xAAAAAA);

        // Description input
        descInput.render(guiGraphics, mouseX, mouseY, partialTick);

        // Hint
        guiGraphics.drawCenteredString(this.font,
                Component.translatable("screen.fidworkblock.dish_naming_hint"),
                this.width / 2, this.height / 2 + 60, 0x888888);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Check color palette clicks
        int paletteStartX = this.width / 2 - (PALETTE.length * 16) / 2;
        int paletteY = this.height / 2 - 35;
        for (int i = 0; i < PALETTE.length; i++) {
            int bx = paletteStartX + i * 16;
            // This hit box must match the layout in render. Both edges are inclusive, so a click
            // exactly on bx + 12 still selects the swatch.
            if (mouseX >= bx && mouseX <= bx + 12 && mouseY >= paletteY && mouseY <= paletteY + 12) {
                selectedColor = PALETTE[i];
                // The name text is recoloured right away, which previews the choice before it is
                // sent.
                nameInput.setTextColor(selectedColor);
                return true;
            }
        }
        // Clicks that miss the palette go to the base screen so the text boxes can take focus.
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Enter only submits when the name is not empty; the description may be empty. With an
        // empty name, Enter falls through to the base handling.
        if (keyCode == org.lwjgl.glfw.GLFW.GLFW_KEY_ENTER && !nameInput.getValue().isEmpty()) {
            PacketDistributor.sendToServer(
                    new DishNamePayload(slot, nameInput.getValue(), descInput.getValue(), selectedColor));
            this.minecraft.setScreen(null);
            return true;
        }
        // Escape closes the screen here, before the base handler runs, and sends nothing.
        if (keyCode == org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE) {
            this.minecraft.setScreen(null);
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while the screen is open.
        return false;
    }
}
