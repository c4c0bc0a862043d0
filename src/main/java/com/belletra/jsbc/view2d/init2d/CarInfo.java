/*
 * Immutable holder for one car: three stat values, which SelectCar draws as a bar segment per
 * point, and two drawable ids.
 */
package com.belletra.jsbc.view2d.init2d;

/**
 * One car of Init.ALL_CAR: its stats and its name and image drawables.
 */
public class CarInfo {
	private int max_speed;
	private int acceleration;
	private int control;
	/**
	 * name and img are drawable resource ids that are set as view backgrounds, not text.
	 */
	private int name;
	private int img;

	public CarInfo(int max_speed, int acceleration, int control, int name, int img) {
		this.max_speed = max_speed;
		this.acceleration = acceleration;
		this.control = control;
		this.name = name;
		this.img = img;
	}

	public int getMax_speed() {
		return max_speed;
	}

	public int getAcceleration() {
		return acceleration;
	}

	public int getControl() {
		return control;
	}

	public int getName() {
		return name;
	}

	public int getImg() {
		return img;
	}
}
