package com.belletra.jsbc.constant;

import android.content.Context;

import com.belletra.jsbc.view2d.init2d.CarInfo;
import com.belletra.jsbc.view2d.init2d.Init;
import com.eltetor.huiyiyou.vasjifei.R;

public class Constant {

	/**
	 * Fills the car table: speed, acceleration, control, name and image of each of the four cars.
	 */
	public static void init(Context context) {
		Init.ALL_CAR.clear();
		Init.ALL_CAR.add(new CarInfo(3, 3, 4, R.drawable.select_car_car1_name, R.drawable.select_car_car1));
		Init.ALL_CAR.add(new CarInfo(4, 4, 4, R.drawable.select_car_car2_name, R.drawable.select_car_car2));
		Init.ALL_CAR.add(new CarInfo(5, 5, 5, R.drawable.select_car_car3_name, R.drawable.select_car_car3));
		Init.ALL_CAR.add(new CarInfo(6, 6, 6, R.drawable.select_car_car4_name, R.drawable.select_car_car4));
	}
}
