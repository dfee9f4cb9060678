package net.fabricmc.api;

/** Stand-in for Fabric Loader's common entrypoint: the stand-in game calls onInitialize on each "main" entrypoint. */
public interface ModInitializer {
	void onInitialize();
}
