package com.belletra.jsbc.view2d.set;

import com.belletra.jsbc.main.BaseActivity;

public class Set extends BaseActivity {
}
