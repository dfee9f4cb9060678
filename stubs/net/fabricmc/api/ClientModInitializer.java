package net.fabricmc.api;

/** Stand-in for Fabric Loader's client entrypoint: the stand-in game calls onInitializeClient on each "client" entrypoint. */
public interface ClientModInitializer {
	void onInitializeClient();
}
