package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's screen: the game sets its size, draws it after the HUD and hands it the input. */
public abstract class Screen implements GuiEventListener {
	protected final Component title;
	public int width, height;

	protected Screen(Component title) {
		this.title = title;
	}

	public abstract void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta);
}
