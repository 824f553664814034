/*
 * Spawns particles in the lucky block's world. The per-axis setters, setAmount and setSpeed are
 * meant to be called before execute, which unboxes the stored Doubles.
 */
package dallara.develop.lucky.arena.block.event;

import dallara.develop.lucky.arena.block.LuckyBlock;

import org.bukkit.Particle;
import org.bukkit.entity.Player;

public class EventParticle extends Event {

    private Particle particle;

    private Double x;
    private Double dx;
    private Double ox;

    private Double y;
    private Double dy;
    private Double oy;

    private Double z;
    private Double dz;
    private Double oz;

    private int amount;
    private Double speed;

    public EventParticle(Particle particle) {
        this.particle = particle;
    }

    public void setX(Double x, Double dx, Double ox) {
        this.x = x;
        this.dx = dx;
        this.ox = ox;
    }

    public void setY(Double y, Double dy, Double oy) {
        this.y = y;
        this.dy = dy;
        this.oy = oy;
    }

    public void setZ(Double z, Double dz, Double oz) {
        this.z = z;
        this.dz = dz;
        this.oz = oz;
    }

    public void setAmount(int amount){
        this.amount = amount;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    @Override
    public void execute(Player p, LuckyBlock block) {
        // A null absolute coordinate means block centre plus offset: block x 10 with dx 1.5 gives
        // 10 + 0.5 + 1.5 = 12.0. A set x is used as it is, and dx is ignored.
        double spawnX = x == null ? block.getBlock().getX() + 0.5 + dx : x;
        double spawnY = y == null ? block.getBlock().getY() + 0.5 + dy : y;
        double spawnZ = z == null ? block.getBlock().getZ() + 0.5 + dz : z;
        // ox, oy and oz are passed to spawnParticle as the spread, and speed as its extra value.
        block.getBlock().getWorld().spawnParticle(particle, spawnX, spawnY, spawnZ, amount, ox,oy,oz,speed);
    }
}
