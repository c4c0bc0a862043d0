package com.belletra.jsbc.view2d.selectcar;

import com.belletra.jsbc.main.BaseActivity;

public class SelectCar extends BaseActivity {
}
