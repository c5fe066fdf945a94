// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final String f_123748_ = "heart";
    public static final String f_123746_ = "f_123746_";
    public static final String f_123750_ = "f_123750_";
    public static final String f_123745_ = "f_123745_";
}
