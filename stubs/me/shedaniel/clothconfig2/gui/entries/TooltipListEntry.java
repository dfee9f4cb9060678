/*
 * The requiresRestart argument is ignored in this stub, unlike Cloth Config, which keeps it on the
 * entry.
 */
package me.shedaniel.clothconfig2.gui.entries;

import java.util.Optional;
import java.util.function.Supplier;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/** Stand-in for Cloth Config's entry with a tooltip: shows the tooltip lines beside the mouse while the row is hovered. */
public abstract class TooltipListEntry<T> extends AbstractConfigListEntry<T> {
	private final Supplier<Optional<Component[]>> tooltipSupplier;

	protected TooltipListEntry(Component fieldName, Supplier<Optional<Component[]>> tooltipSupplier, boolean requiresRestart) {
		super(fieldName);
		this.tooltipSupplier = tooltipSupplier;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean isHovered, float delta) {
		if (!isHovered) return;
		Component[] lines = tooltipSupplier.get().orElse(new Component[0]);
		for (int i = 0; i < lines.length; i++) {
			g.text(Minecraft.getInstance().font, lines[i].getString(), mouseX + 12, mouseY - 12 + 10 * i, 0xFFFFFFFF, true);
		}
	}
}
