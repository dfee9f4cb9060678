package net.minecraft.resources;

/** Stand-in for Minecraft's namespaced id, shown as namespace:path. */
public final class Identifier {
	private final String id;

	private Identifier(String id) {
		this.id = id;
	}

	public static Identifier fromNamespaceAndPath(String namespace, String path) {
		return new Identifier(namespace + ":" + path);
	}

	@Override
	public String toString() {
		return id;
	}
}
