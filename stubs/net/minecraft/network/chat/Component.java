package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's text component: a literal, or a key looked up in the loaded language files when shown. */
public final class Component {
	private static final Map<String, String> LANGUAGE = new HashMap<>();

	private final String text;
	private final boolean translatable;

	private Component(String text, boolean translatable) {
		this.text = text;
		this.translatable = translatable;
	}

	public static Component literal(String text) {
		return new Component(text, false);
	}

	public static Component translatable(String key) {
		return new Component(key, true);
	}

	/** Adds the entries of a language file (a flat JSON object of key to text). */
	public static void loadLanguage(Reader json) {
		JsonParser.parseReader(json).getAsJsonObject().entrySet()
			.forEach(e -> LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
	}

	/** The text as shown: a missing translation shows its key. */
	public String getString() {
		return translatable ? LANGUAGE.getOrDefault(text, text) : text;
	}

	public String getVisualOrderText() {
		return getString();
	}
}
