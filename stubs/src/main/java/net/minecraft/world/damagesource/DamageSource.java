// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

public record DamageSource(String type) {
    public boolean m_276093_(String type) { return this.type.equals(type); }

    public static class Sources {
        public DamageSource m_269425_() { return new DamageSource(DamageTypes.f_268515_); }

        public DamageSource m_269341_() { return new DamageSource("out_of_world"); }
    }
}
