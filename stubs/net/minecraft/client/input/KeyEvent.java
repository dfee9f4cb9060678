package net.minecraft.client.input;

/** Stand-in for Minecraft's key press: the GLFW key code (256 Escape, 259 Backspace, 262 Right, 263 Left). */
public record KeyEvent(int key) {
}
