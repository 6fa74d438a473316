// Stand-in for Minecraft's ProjectileEntity: an owned entity that flies and reports what it hits.
package net.minecraft;

public abstract class class_1676 extends class_1297 implements class_8046 {
	private class_1297 owner;

	protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
		super(type, world);
	}

	@Override
	public class_1297 method_24921() {
		return owner;
	}

	public void setOwner(class_1297 owner) {
		this.owner = owner;
	}

	/** Sets the velocity toward a direction at a speed, spread by divergence, plus the shooter's own motion. */
	public void setVelocity(double x, double y, double z, float speed, float divergence) {
		class_243 direction = new class_243(x, y, z).method_1029().method_1031(
				random.nextGaussian() * 0.0075 * divergence, random.nextGaussian() * 0.0075 * divergence, random.nextGaussian() * 0.0075 * divergence);
		method_18799(direction.method_1021(speed));
		setYaw((float) Math.toDegrees(Math.atan2(direction.field_1352, direction.field_1350)));
		setPitch((float) Math.toDegrees(Math.atan2(direction.field_1351, direction.horizontalLength())));
	}

	public void setVelocity(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
		class_243 look = class_1297.rotationVector(pitch + roll, yaw);
		setVelocity(look.field_1352, look.field_1351, look.field_1350, speed, divergence);
		class_243 shooterVelocity = shooter.method_18798();
		method_18799(method_18798().method_1031(shooterVelocity.field_1352, shooter.method_24828() ? 0.0 : shooterVelocity.field_1351, shooterVelocity.field_1350));
	}

	protected void onCollision(class_239 hit) {
		if (hit instanceof class_3966 entityHit) method_7454(entityHit);
		else if (hit instanceof class_3965 blockHit) method_24920(blockHit);
	}

	protected void method_7454(class_3966 hit) {
	}

	/**
	 * Empty here, while the game's projectile tells the struck block it was hit.
	 */
	protected void method_24920(class_3965 hit) {
	}
}
