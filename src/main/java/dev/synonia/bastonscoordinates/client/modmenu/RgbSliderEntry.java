/*
 * Edits one packed ARGB int through per-channel sliders. The entry keeps each channel as its own
 * int field. Slider callbacks overwrite those fields, and getValue reassembles them into the
 * colour. Cloth later passes that colour to saveCallback. Layout is recomputed on every render
 * from the row position Cloth supplies.
 */
package dev.synonia.bastonscoordinates.client.modmenu;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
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
 * Custom Cloth Config entry that renders three or four AbstractSliderButtons (R, G, B, plus
 * optional A) on the right-hand side of its row, alongside a live colour swatch. The entry
 * holds the sub-widgets itself and exposes them as its children.
 */
public class RgbSliderEntry extends TooltipListEntry<Integer> {

	/**
	 * The sliders, the gaps and the 18 px swatch all share these 150 px at the right edge of the
	 * row.
	 */
	private static final int RIGHT_SIDE_WIDTH = 150;
	private static final int PREVIEW_WIDTH = 18;
	private static final int GAP = 2;

	private final boolean hasAlpha;
	/**
	 * Canonicalised so the edit check compares like with like. Without alpha, a current value of
	 * 0x00FF8800 becomes 0xFFFF8800, which equals getValue's output, so the entry is not marked
	 * edited.
	 */
	private final int original;
	private final int defaultValue;

	private int r, g, b, a;

	private final ChannelSlider rSlider;
	private final ChannelSlider gSlider;
	private final ChannelSlider bSlider;
	private final ChannelSlider aSlider;
	private final List<AbstractWidget> widgets;

	public RgbSliderEntry(Component fieldName, int current, int defaultColor, boolean hasAlpha, Consumer<Integer> saveConsumer) {
		super(fieldName, () -> Optional.empty(), false);
		this.hasAlpha = hasAlpha;
		this.original = canonicalise(current);
		this.defaultValue = canonicalise(defaultColor);

		this.r = (current >> 16) & 0xFF;
		this.g = (current >> 8) & 0xFF;
		this.b = current & 0xFF;
		// Alpha is read even when hasAlpha is false, but getValue ignores it in that case.
		this.a = (current >>> 24) & 0xFF;
		// saveCallback is the inherited field that Cloth calls with getValue when saving.
		this.saveCallback = saveConsumer;

		this.rSlider = new ChannelSlider("R", r, v -> r = v);
		this.gSlider = new ChannelSlider("G", g, v -> g = v);
		this.bSlider = new ChannelSlider("B", b, v -> b = v);
		// Null when there is no alpha channel; rendering checks for null before using it.
		this.aSlider = hasAlpha ? new ChannelSlider("A", a, v -> a = v) : null;

		this.widgets = Lists.newArrayList(rSlider, gSlider, bSlider);
		if (hasAlpha) widgets.add(aSlider);
	}

	private int canonicalise(int argb) {
		return hasAlpha ? argb : (0xFF000000 | (argb & 0xFFFFFF));
	}

	@Override
	public Integer getValue() {
		// Entries without alpha always report opaque colours.
		int alpha = hasAlpha ? a : 0xFF;
		return (alpha << 24) | (r << 16) | (g << 8) | b;
	}

	@Override
	public Optional<Integer> getDefaultValue() {
		return Optional.of(defaultValue);
	}

	@Override
	public boolean isEdited() {
		// Compares the current colour with the value the entry opened with. Dragging a channel
		// away and back clears the edited state.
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

		// Right-side cluster: 3–4 sliders plus swatch.
		int n = hasAlpha ? 4 : 3;
		int rightX = x + entryWidth - RIGHT_SIDE_WIDTH;
		// Divides the remaining width evenly with integer division. Three sliders get (150-18-8)/3
		// = 41 px each; four get (150-18-10)/4 = 30 px.
		int sliderArea = RIGHT_SIDE_WIDTH - PREVIEW_WIDTH - (n + 1) * GAP;
		int sliderW = sliderArea / n;

		boolean editable = isEditable();

		int cursor = rightX;
		positionSlider(rSlider, cursor, y, sliderW, editable);
		cursor += sliderW + GAP;
		positionSlider(gSlider, cursor, y, sliderW, editable);
		cursor += sliderW + GAP;
		positionSlider(bSlider, cursor, y, sliderW, editable);
		cursor += sliderW + GAP;
		if (aSlider != null) {
			positionSlider(aSlider, cursor, y, sliderW, editable);
			cursor += sliderW + GAP;
		}

		// Swatch with a black border, placed after the last slider.
		int swatchH = 18;
		// The cursor already ends one GAP past the last slider, so this adds a second gap. For
		// three sliders the swatch starts at rightX+131 and ends at rightX+149.
		int swatchX = cursor + GAP;
		int swatchY = y + 1;
		// Fills a rectangle one pixel larger than the swatch in black, and the colour is drawn
		// over it. Reversing the order would hide the swatch.
		g.fill(swatchX - 1, swatchY - 1, swatchX + PREVIEW_WIDTH + 1, swatchY + swatchH + 1, 0xFF000000);
		// With alpha enabled the swatch is drawn translucent, so the border shows through
		// low-alpha colours.
		g.fill(swatchX, swatchY, swatchX + PREVIEW_WIDTH, swatchY + swatchH, getValue());

		rSlider.extractRenderState(g, mouseX, mouseY, delta);
		gSlider.extractRenderState(g, mouseX, mouseY, delta);
		bSlider.extractRenderState(g, mouseX, mouseY, delta);
		if (aSlider != null) {
			aSlider.extractRenderState(g, mouseX, mouseY, delta);
		}
	}

	/**
	 * Clearing active stops the slider from taking clicks while the entry is not editable.
	 */
	private static void positionSlider(ChannelSlider s, int x, int y, int w, boolean editable) {
		s.setX(x);
		s.setY(y);
		s.setWidth(w);
		s.active = editable;
	}

	private class ChannelSlider extends AbstractSliderButton {
		private final String labelPrefix;
		private final IntConsumer onChange;

		ChannelSlider(String labelPrefix, int initialValue, IntConsumer onChange) {
			// Slider position is the channel value scaled into 0 to 1; for example, 255 maps to
			// 1.0.
			super(0, 0, 30, 20, Component.literal(labelPrefix + " " + initialValue), initialValue / 255.0);
			this.labelPrefix = labelPrefix;
			this.onChange = onChange;
		}

		@Override
		public void updateMessage() {
			// Maps back to 0–255 with rounding: a position of 0.5 gives 127.5, which rounds to
			// 128.
			int v = (int) Math.round(this.value * 255);
			this.setMessage(Component.literal(labelPrefix + " " + v));
		}

		@Override
		protected void applyValue() {
			// Writes the rounded channel into the enclosing entry's field, which getValue then
			// reads.
			int v = (int) Math.round(this.value * 255);
			onChange.accept(v);
		}

		@Override
		public boolean keyPressed(KeyEvent event) {
			// Keys and drags are refused while the entry is not editable. This adds to the active
			// flag set during layout.
			if (!RgbSliderEntry.this.isEditable()) return false;
			return super.keyPressed(event);
		}

		@Override
		public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
			if (!RgbSliderEntry.this.isEditable()) return false;
			return super.mouseDragged(event, dx, dy);
		}
	}
}
