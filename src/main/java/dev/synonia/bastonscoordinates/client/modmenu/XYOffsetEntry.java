/*
 * Edits a pair of integer offsets through two sliders laid out side by side. The entry keeps x and
 * y as separate fields updated by slider callbacks. getValue packs them into one long, X in the
 * high 32 bits and Y in the low 32. The save callback unpacks that long and passes each half to
 * its own setter.
 */
package dev.synonia.bastonscoordinates.client.modmenu;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.function.IntConsumer;

import me.shedaniel.clothconfig2.gui.entries.TooltipListEntry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * Custom Cloth Config entry that lets the user adjust two integer values (X, Y) using two
 * AbstractSliderButton sub-widgets arranged side-by-side on the right. Two values are packed
 * into a single {@code Long} for Cloth's machinery; the save consumer splits them out and
 * forwards to the two setters the caller provided.
 */
public class XYOffsetEntry extends TooltipListEntry<Long> {

	private static final int RIGHT_SIDE_WIDTH = 150;
	private static final int GAP = 4;

	private final int min;
	private final int max;
	/**
	 * The packed value at construction, used by isEdited.
	 */
	private final long original;
	private final long defaultPacked;

	private int x;
	private int y;

	private final AxisSlider xSlider;
	private final AxisSlider ySlider;
	private final List<AbstractWidget> widgets;

	public XYOffsetEntry(Component fieldName, int currentX, int currentY, int defaultX, int defaultY, int min, int max,
						 IntConsumer onSaveX, IntConsumer onSaveY) {
		super(fieldName, () -> Optional.empty(), false);
		// min and max must be assigned before the sliders are built, because AxisSlider reads them
		// from this enclosing instance.
		this.min = min;
		this.max = max;
		this.x = currentX;
		this.y = currentY;
		this.original = pack(currentX, currentY);
		this.defaultPacked = pack(defaultX, defaultY);

		this.saveCallback = packed -> {
			// Splits the packed long. pack(3, -1) is 0x00000003FFFFFFFF, which yields X = 3, and
			// the low word cast back to int gives Y = -1.
			onSaveX.accept((int) (packed >> 32));
			onSaveY.accept((int) (packed & 0xFFFFFFFFL));
		};

		this.xSlider = new AxisSlider("X", x, v -> x = v);
		this.ySlider = new AxisSlider("Y", y, v -> y = v);
		this.widgets = Lists.newArrayList(xSlider, ySlider);
	}

	private static long pack(int x, int y) {
		// Masking y stops a negative Y from sign-extending over X's bits.
		return ((long) x << 32) | (y & 0xFFFFFFFFL);
	}

	@Override
	public Long getValue() {
		return pack(x, y);
	}

	@Override
	public Optional<Long> getDefaultValue() {
		return Optional.of(defaultPacked);
	}

	@Override
	public boolean isEdited() {
		// True once the packed pair differs from the values the entry opened with.
		return super.isEdited() || !getValue().equals(original);
	}

	@Override
	public List<? extends GuiEventListener> children() {
		return widgets;
	}

	@Override
	public List<? extends NarratableEntry> narratables() {
		return widgets;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean isHovered, float delta) {
		super.extractRenderState(g, index, y, x, entryWidth, entryHeight, mouseX, mouseY, isHovered, delta);

		Font font = Minecraft.getInstance().font;
		g.text(font, getDisplayedFieldName().getVisualOrderText(), x, y + 6, getPreferredTextColor());

		// Here x and y are the row's screen coordinates from the parameters. They hide the offset
		// fields of the same names.
		int rightX = x + entryWidth - RIGHT_SIDE_WIDTH;
		// Each slider gets (150-4)/2 = 73 px, with the gap between them.
		int sliderW = (RIGHT_SIDE_WIDTH - GAP) / 2;
		boolean editable = isEditable();

		xSlider.setX(rightX);
		xSlider.setY(y);
		xSlider.setWidth(sliderW);
		xSlider.active = editable;

		ySlider.setX(rightX + sliderW + GAP);
		ySlider.setY(y);
		ySlider.setWidth(sliderW);
		ySlider.active = editable;

		xSlider.extractRenderState(g, mouseX, mouseY, delta);
		ySlider.extractRenderState(g, mouseX, mouseY, delta);
	}

	private class AxisSlider extends AbstractSliderButton {
		private final String prefix;
		private final IntConsumer onChange;

		AxisSlider(String prefix, int initial, IntConsumer onChange) {
			super(0, 0, 30, 20, Component.literal(prefix + " " + initial),
				(double) (initial - min) / Math.max(1, max - min));
			this.prefix = prefix;
			this.onChange = onChange;
		}

		@Override
		public void updateMessage() {
			// Inverse of the constructor mapping, with rounding: a position of 0.25 over 0–100
			// gives 25.
			int v = (int) Math.round(min + this.value * (max - min));
			this.setMessage(Component.literal(prefix + " " + v));
		}

		@Override
		protected void applyValue() {
			int v = (int) Math.round(min + this.value * (max - min));
			// Stores the rounded value in the enclosing entry's x or y through the callback.
			onChange.accept(v);
		}

		@Override
		public boolean keyPressed(KeyEvent event) {
			// Blocks keyboard changes while the entry is not editable.
			if (!XYOffsetEntry.this.isEditable()) return false;
			return super.keyPressed(event);
		}

		@Override
		public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
			if (!XYOffsetEntry.this.isEditable()) return false;
			return super.mouseDragged(event, dx, dy);
		}
	}
}
