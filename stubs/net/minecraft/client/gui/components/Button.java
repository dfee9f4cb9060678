package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's button: a click runs its action. */
public class Button extends AbstractWidget {
	private final Runnable onPress;

	public Button(int width, Component message, Runnable onPress) {
		super(0, 0, width, 20, message);
		this.onPress = onPress;
	}

	@Override
	protected void onClick(double mouseX, double mouseY) {
		onPress.run();
	}
}
