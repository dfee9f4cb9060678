package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Cloth Config's settings screen: the title, a tab for each category, the chosen
 * category's entries in rows 24px apart, then Cancel and Save. It does not scroll. A click goes
 * to the tab, button or entry widget under the mouse, which then takes the drags, keys and typed
 * text. Save is active while some entry is edited; Cancel and Escape return without saving.
 */
class ClothConfigScreen extends Screen {
	private static final int TOP = 44, ROW = 24, SIDE = 10;

	private final ConfigBuilder builder;
	private final List<Button> tabs = new ArrayList<>();
	private final Button cancel = new Button(80, Component.literal("Cancel"), this::close);
	private final Button save = new Button(80, Component.literal("Save"), this::saveAll);
	private ConfigCategory selected;
	private GuiEventListener focused;

	ClothConfigScreen(ConfigBuilder builder) {
		super(builder.title);
		this.builder = builder;
		Font font = Minecraft.getInstance().font;
		for (ConfigCategory c : builder.categories) {
			tabs.add(new Button(font.width(c.title.getString()) + 12, c.title, () -> {
				selected = c;
				focused = null;
			}));
		}
		selected = builder.categories.get(0);
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
		Font font = Minecraft.getInstance().font;
		String name = title.getString();
		g.text(font, name, (width - font.width(name)) / 2, 6, 0xFFFFFFFF, true);
		int tabX = SIDE;
		for (int i = 0; i < tabs.size(); i++) {
			Button tab = tabs.get(i);
			tab.setX(tabX);
			tab.setY(20);
			tab.active = builder.categories.get(i) != selected;
			tab.extractRenderState(g, mouseX, mouseY, delta);
			tabX += tab.getWidth() + 4;
		}
		int y = TOP;
		for (int i = 0; i < selected.entries.size(); i++, y += ROW) {
			boolean hovered = mouseX >= SIDE && mouseX < width - SIDE && mouseY >= y && mouseY < y + 20;
			selected.entries.get(i).extractRenderState(g, i, y, SIDE, width - 2 * SIDE, 20, mouseX, mouseY, hovered, delta);
		}
		cancel.setX(width / 2 - 84);
		cancel.setY(y + 4);
		save.setX(width / 2 + 4);
		save.setY(y + 4);
		save.active = builder.categories.stream().anyMatch(c -> c.entries.stream().anyMatch(AbstractConfigListEntry::isEdited));
		cancel.extractRenderState(g, mouseX, mouseY, delta);
		save.extractRenderState(g, mouseX, mouseY, delta);
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event) {
		// Lay everything out where this frame would draw it, so a click needs no frame before it.
		extractRenderState(new GuiGraphicsExtractor(width, height), (int) event.x(), (int) event.y(), 0.0F);
		List<GuiEventListener> targets = new ArrayList<>(tabs);
		targets.add(cancel);
		targets.add(save);
		for (AbstractConfigListEntry<?> e : selected.entries) targets.addAll(e.children());
		focused = null;
		for (GuiEventListener t : targets) {
			if (t.isMouseOver(event.x(), event.y())) {
				focused = t;
				return t.mouseClicked(event);
			}
		}
		return false;
	}

	@Override
	public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
		return focused != null && focused.mouseDragged(event, dx, dy);
	}

	@Override
	public boolean keyPressed(KeyEvent event) {
		if (event.key() == 256) {
			close();
			return true;
		}
		return focused != null && focused.keyPressed(event);
	}

	@Override
	public boolean charTyped(char c) {
		return focused != null && focused.charTyped(c);
	}

	private void saveAll() {
		for (ConfigCategory c : builder.categories) c.entries.forEach(AbstractConfigListEntry::save);
		builder.savingRunnable.run();
		close();
	}

	private void close() {
		Minecraft.getInstance().setScreen(builder.parent);
	}
}
