// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public class SoundEvents {
    public static final String f_12275_ = "f_12275_";
    public static final String f_11889_ = "f_11889_";
    public static final String f_215779_ = "f_215779_";
    public static final String f_11871_ = "f_11871_";
    public static final String f_12090_ = "f_12090_";
}
