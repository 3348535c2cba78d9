// Stand-in for Bukkit 1.8's Vector, written from TrollingPlus's calls.
package org.bukkit.util;

import java.util.Locale;

public class Vector {
	private final double x;
	private final double y;
	private final double z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	/**
	 * Returns a new vector; Bukkit's multiplies this one in place.
	 */
	public Vector multiply(int m) {
		return new Vector(x * m, y * m, z * m);
	}

	@Override
	public String toString() {
		return String.format(Locale.ROOT, "%.1f %.1f %.1f", x, y, z);
	}
}
